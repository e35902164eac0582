// Stand-in for the host's AbstractManagerContext: only the members this module calls.
package com.onwbp.core.session;

import com.valbenia.view.hierarchy.HierarchyFacade;
import com.valbenia.ui.UIPolicy;

public class AbstractManagerContext extends com.onwbp.core.session.SessionContext
{
	public com.valbenia.ui.UIHttpManagerComponent getInitialRequestParameters()
	{
		return null;
	}

	public HierarchyFacade getSelectedHierarchy()
	{
		return null;
	}

	public com.valbenia.ui.selection.EntitySelectionWrapperFactory getEntitySelectionWrapperFactory()
	{
		return null;
	}

	public com.onwbp.core.session.ManagerDisplayContext getDisplayContext()
	{
		return null;
	}

	public com.onwbp.adaptation.uifacade.CfContentHolderRegistry getContentHolderRegistry()
	{
		return null;
	}

	public boolean isRecordSelected()
	{
		return false;
	}

	public com.onwbp.adaptation.TableRecordsSelection getRecordsSelection()
	{
		return null;
	}

	public boolean isProfileAllowedToLaunchProcess(String string)
	{
		return false;
	}
	public com.onwbp.adaptation.Adaptation getCurrentInstance()
	{
		return null;
	}
	public com.onwbp.adaptation.Adaptation getSelectedRecordAdaptation()
	{
		return null;
	}

	public UIPolicy getUIPolicy()
	{
		return null;
	}

	public com.valbenia.ui.focus.FunctionalCategory getSelectedFunctionalCategory()
	{
		return null;
	}

	public com.valbenia.ui.toolbar.internal.CtbUIToolbar newUIToolbar(String aString)
	{
		return null;
	}

	public boolean isCreatingOrDuplicatingRecord()
	{
		return false;
	}

	public com.onwbp.adaptation.AdaptationHome getCurrentHome()
	{
		return null;
	}

	public static com.onwbp.core.session.SessionContext getSessionContext(com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
		return null;
	}

	public boolean isHierarchyApplied()
	{
		return false;
	}

	public com.onwbp.adaptation.CfRepository getRepository()
	{
		return null;
	}
}
