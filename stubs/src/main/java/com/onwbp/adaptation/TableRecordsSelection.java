// Stand-in for the host's TableRecordsSelection: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.hierarchy.MemberPath;

public class TableRecordsSelection
{
	public int getNumberOfSelectedRecords()
	{
		return 0;
	}

	public void selectAllRecords()
	{
	}

	public void unselectAllRecords()
	{
	}

	public void selectRecord(CfOccurrence cfOccurrence)
	{
	}

	public void unselectRecord(CfOccurrence cfOccurrence)
	{
	}

	public boolean isSelectedRecord(CfOccurrence cfOccurrence)
	{
		return false;
	}

	public Request getRequestOnSelectedRecords()
	{
		return null;
	}

	public CfOccurrence[] getSelectedRecordsArrayForExpectedSize(int iValue)
	{
		return null;
	}

	public int refreshSelectedRecords()
	{
		return 0;
	}

	public boolean isOneRecordSelected()
	{
		return false;
	}

	public void selectLeaves(MemberPath aMemberPath)
	{
	}

	public void unselectLeaves(MemberPath aMemberPath)
	{
	}

	public void resetSelectedRecordCountCache()
	{
	}

	public void setSelectionFilters(Object underlyingFilter, Object searchFilter)
	{
	}

	public void setOnHierarchy(com.valbenia.view.hierarchy.HierarchyFacade hierarchy)
	{
	}

	public void unsetOnHierarchy()
	{
	}

	public void refresh(com.onwbp.adaptation.Request request)
	{
	}

	public TableRecordsSelection()
	{
	}

	public TableRecordsSelection(com.onwbp.adaptation.Request request)
	{
	}
}
