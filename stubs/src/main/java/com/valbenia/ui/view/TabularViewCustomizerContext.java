// Stand-in for the host's TabularViewCustomizerContext: only the members this module calls.
package com.valbenia.ui.view;

import com.onwbp.adaptation.SessionImpl;
import java.util.List;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.preferences.RequestSortCriterionBean;

public class TabularViewCustomizerContext
{
	public SessionImpl getSession()
	{
		return null;
	}

	public void setDisplayingAdvancedSort(boolean bValue)
	{
	}

	public List<String> getSpecificColumns()
	{
		return null;
	}

	public void setSpecificColumns(List aList)
	{
	}

	public AdaptationTable getTable()
	{
		return null;
	}

	public void setDisplayingCustomViews(boolean bValue)
	{
	}

	public Object setDisplayingWorkspaceActionsAndServicesButton(boolean bValue)
	{
		return null;
	}

	public void setDisplayingWorkspaceCreateNewRecordButton(boolean bValue)
	{
	}

	public void setIsOpeningRecordInPopup(boolean bValue)
	{
	}

	public void setSpecificSortCriteria(RequestSortCriterionBean aRequestSortCriterionBean)
	{
	}

	public void setSpecificFilterPredicate(Object aObject)
	{
	}

	public void setFixedColumns(java.util.List<String> list)
	{
	}

	public void setOpenRecordEnabled(boolean flag)
	{
	}
	public void setDisplayingViewsManagement(boolean a)
	{
	}
	public void setDisplayingWorkspaceRecordSelectionCheckBox(boolean a)
	{
	}
	public void addFixedVirtualColumn(com.valbenia.ui.UIVirtualColumn a)
	{
	}
	public void addSpecificAdaptationFilter(com.onwbp.adaptation.AdaptationFilter a)
	{
	}

	public void setSpecificSortCriteria(com.onwbp.adaptation.RequestSortCriteria requestSortCriteria)
	{
	}
}
