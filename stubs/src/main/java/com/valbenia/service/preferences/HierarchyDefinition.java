// Stand-in for the host's HierarchyDefinition: only the members this module calls.
package com.valbenia.service.preferences;

import com.valbenia.view.hierarchy.HierarchyFacade;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.text.bean.Label;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.cce.view.hierarchy.configuration.HSpecifics;
import com.valbenia.service.Profile;
import com.valbenia.ui.base.Activity;
import java.util.List;
import com.valbenia.persistence.MdpAdapterToOccurrence;

public class HierarchyDefinition extends com.valbenia.service.preferences.TableViewDefinition
{
	public boolean isPopupMode()
	{
		return false;
	}

	public boolean isDisplayingOrphans()
	{
		return false;
	}

	public boolean isDisplayingRootNode()
	{
		return false;
	}

	public HierarchyFacade getHierarchy()
	{
		return null;
	}

	public void setPublicationName(String aString)
	{
	}

	public void setSchemaKey(String aString)
	{
	}

	public void setOwner(Profile aProfile)
	{
	}

	public void setTablePath(Object anObject)
	{
	}

	public void setViewGroup(String aString)
	{
	}

	public void setActivity(Activity anActivity)
	{
	}

	public void setReaders(List<Profile> aList)
	{
	}

	public void setPopupMode(boolean aBoolean)
	{
	}

	public void setPruned(boolean aBoolean)
	{
	}

	public void setDisplayingOrphans(boolean aBoolean)
	{
	}

	public void setDisplayRootNode(boolean aBoolean)
	{
	}

	public void setRootNodeLabel(Label aLabel)
	{
	}

	public void setPresentationMode(ViewPresentationMode aViewPresentationMode)
	{
	}

	public void setHierarchyExpression(String aString)
	{
	}

	public void setDocumentation(LabelDescription aLabelDescription)
	{
	}

	public void setToolbarHierarchyTop(String aString)
	{
	}

	public HSpecifics getSpecifics(CfContent aCfContent)
	{
		return null;
	}

	public com.onwbp.base.text.bean.Label getRootNodeLabel()
	{
		return null;
	}

	public String getDimensionReference()
	{
		return null;
	}

	public String getToolbarHierarchyTop()
	{
		return null;
	}

	public boolean isPruned()
	{
		return false;
	}

	public void setSpecifics(com.valbenia.cce.view.hierarchy.configuration.HSpecifics aSpecifics)
	{
	}

	public void setDimensionReference(String aDimensionReference)
	{
	}

	public boolean isViewAllowedForUser(com.onwbp.adaptation.SessionImpl aSession)
	{
		return false;
	}

	public void setTargetAdaptationFilter(com.onwbp.adaptation.AdaptationFilter aFilter)
	{
	}

	public HierarchyFacade getHierarchy(com.onwbp.adaptation.Adaptation anAdaptation, com.onwbp.adaptation.SessionImpl aSession, int aPageSize)
	{
		return null;
	}

	public MdpAdapterToOccurrence mdpAdapter()
	{
		return null;
	}
}
