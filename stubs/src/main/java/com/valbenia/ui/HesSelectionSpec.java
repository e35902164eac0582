// Stand-in for the host's HesSelectionSpec: only the members this module calls.
package com.valbenia.ui;

import com.valbenia.instance.HomeKey;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.ui.focus.FunctionalCategory;
import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.schema.Path;

public class HesSelectionSpec extends com.valbenia.service.SessionSelection
{
	public void resetNode()
	{
	}

	public boolean isInstanceSelected()
	{
		return false;
	}

	public WorkflowMode getWorkflowMode()
	{
		return null;
	}

	public boolean isNodeSelected()
	{
		return false;
	}

	public FirstCallDisplay getFirstCallDisplay()
	{
		return null;
	}

	public void setRecordFormattedPK(String string)
	{
	}

	public void setHomeKey(HomeKey homeKey)
	{
	}

	public void setHriNodePath(com.valbenia.hierarchy.MemberPath memberPath)
	{
	}

	public void setService(com.valbenia.service.ServiceKey serviceKey)
	{
	}

	public void setServiceNode(com.valbenia.schema.Path path)
	{
	}

	public void setServiceMode(com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode usdServiceCallMode)
	{
	}

	public void setFunctionalCategory(FunctionalCategory functionalCategory)
	{
	}

	public static HesSelectionSpec buildFromParameterMap(Object aObject)
	{
		return null;
	}

	public void setInstanceRef(AdaptationReference adaptationReference)
	{
	}

	public void setNodePath(Path path)
	{
	}

	public void setWorkflowMode(com.valbenia.workflow.WorkflowMode workflowMode)
	{
	}
	public void setXPath(String a)
	{
	}

	public String getThemeName()
	{
		return null;
	}

	public com.valbenia.ui.base.Activity getActivity()
	{
		return null;
	}

	public com.valbenia.hierarchy.MemberPath getHriNodePath()
	{
		return null;
	}

	public String getNodeCategory()
	{
		return null;
	}

	public String getXPath()
	{
		return null;
	}

	public boolean isHomeSelected()
	{
		return false;
	}

	public com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode getServiceMode()
	{
		return null;
	}

	public boolean isRecordNodeSelected()
	{
		return false;
	}

	public String getRecordFormattedPK()
	{
		return null;
	}

	public String getRecordSelectionForService()
	{
		return null;
	}

	public com.valbenia.ui.UIHttpManagerComponent.Scope getSelectionLevel()
	{
		return null;
	}

	public boolean isFunctionalCategorySelected()
	{
		return false;
	}

	public boolean isPerspectiveSelected()
	{
		return false;
	}

	public boolean isHriNodeSelected()
	{
		return false;
	}

	public boolean isRecordSelected(com.valbenia.cce.cache.table.TblTable table)
	{
		return false;
	}

	public boolean isRecordSelectedOrCreatingNew(com.valbenia.cce.cache.table.TblTable table)
	{
		return false;
	}

	public boolean isServiceSelected()
	{
		return false;
	}

	public boolean isViewPublicationSelected()
	{
		return false;
	}

	public boolean isTabularViewCustomizerSelected()
	{
		return false;
	}

	public void resetFunctionalCategory()
	{
	}

	public void resetDataSet()
	{
	}

	public void resetDataSpace()
	{
	}

	public void resetHriNode()
	{
	}

	public void resetRecord()
	{
	}

	public void resetRecordNode()
	{
	}

	public com.valbenia.ui.HesSelectionSpec getCopy()
	{
		return null;
	}

	public void setInstanceContentType(com.onwbp.adaptation.CfContentType contentType)
	{
	}

	public void setNodeCategory(String nodeCategory)
	{
	}

	public void setRecordNodePath(com.valbenia.schema.Path recordNodePath)
	{
	}

	public void setRecordPredicate(String predicate)
	{
	}

	public com.valbenia.ui.view.ViewPublicationName getViewPublication()
	{
		return null;
	}

	public com.valbenia.ui.header.HeaderMenuItemKey getHeaderMenuItemKey()
	{
		return null;
	}

	public void setHeaderMenuItemKey(com.valbenia.ui.header.HeaderMenuItemKey headerMenuItemKey)
	{
	}

	public void resetWorkflowMode()
	{
	}

	public void setViewPublication(com.valbenia.ui.view.ViewPublicationName viewPublicationName)
	{
	}

	public void resetPerspective()
	{
	}

	public String getPerspectiveName()
	{
		return null;
	}

	public void setPerspectiveName(String perspectiveName, boolean resetDataSpaceSelection)
	{
	}

	public String getPerspectiveActionID()
	{
		return null;
	}

	public void setPerspectiveActionID(String perspectiveActionID)
	{
	}

	public String getPerspectiveActionName()
	{
		return null;
	}

	public void setPerspectiveActionName(String perspectiveActionName)
	{
	}

	public void setThemeName(String themeName)
	{
	}

	public String getFirstCallDisplayPredicate()
	{
		return null;
	}

	public boolean isFirstCallDisplayHierarchyExpanded()
	{
		return false;
	}

	public boolean hasAnEntitySelected()
	{
		return false;
	}

	public void setServiceOriginMode(com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode serviceOriginMode)
	{
	}

	public com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode getServiceOriginMode()
	{
		return null;
	}

	public com.valbenia.schema.Path getServiceNode()
	{
		return null;
	}

	public String getViewPublicationName()
	{
		return null;
	}

	public static HesSelectionSpec buildFromParameterMap(String parameterPrefix, java.util.Map parameterMap, com.valbenia.ui.service.definition.UsdServiceManager serviceManager)
	{
		return null;
	}
}
