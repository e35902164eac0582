// Stand-in for the host's AbstractManagerEnablingWorkflowContext: only the members this module calls.
package com.valbenia.workflow.impl.ui;

import com.onwbp.adaptation.SessionImpl;
import com.valbenia.instance.HomeKey;
import com.valbenia.interactions.InteractionHelper.ParametersMap;

public class AbstractManagerEnablingWorkflowContext extends com.onwbp.core.session.AbstractManagerContext
{
	public SessionImpl getSession()
	{
		return null;
	}

	public HomeKey getInitialRequestHomeKey()
	{
		return null;
	}

	public void completeOrUpdateInteraction(ParametersMap parametersMap, com.onwbp.base.rule.ExpressionContext conditionContext)
	{
	}
	public String getInitialRequestRedirectionURI()
	{
		return null;
	}

	public com.valbenia.interactions.SessionInteractionInternal getInteraction()
	{
		return null;
	}

	public com.valbenia.ui.service.definition.UsdServiceManager getServiceManager()
	{
		return null;
	}

	public Integer getInitialRequestPageSize()
	{
		return null;
	}

	public com.valbenia.ui.view.TabularViewCustomizerKey getInitialRequestTabularViewCustomizerKey()
	{
		return null;
	}

	public com.valbenia.service.UserReference getUserReference()
	{
		return null;
	}

	public String getNewUniqueId()
	{
		return null;
	}

	public com.valbenia.ui.UIHttpManagerComponent.CloseButtonSpec getInitialRequestCloseButtonSpec()
	{
		return null;
	}

	public com.valbenia.service.ServiceKey getInitialRequestService()
	{
		return null;
	}

	public boolean isUserAdministrator()
	{
		return false;
	}

	public void setSession(com.onwbp.adaptation.SessionImpl session)
	{
	}

	public java.util.Locale getInitialRequestLocale()
	{
		return null;
	}

	public String getInitialRequestLogin()
	{
		return null;
	}

	public String getInitialRequestPassword()
	{
		return null;
	}

	public boolean isInitialRequestStartingWorkItem()
	{
		return false;
	}

	public com.valbenia.service.comparison.CompareFilter getInitialRequestCompareFilter()
	{
		return null;
	}

	public com.valbenia.cce.cache.dataspace.DspDataspace getCurrentHome()
	{
		return null;
	}

	public com.valbenia.manager.core.context.ManagerContext getManagerContextInParentSession()
	{
		return null;
	}

	public com.valbenia.ui.perspective.internal.PpvPerspective getCurrentPerspectiveOrNull()
	{
		return null;
	}

	public boolean isInWorkflowExecution()
	{
		return false;
	}
}
