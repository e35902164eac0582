// Stand-in for the host's TablePagedView: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.cce.cache.table.CfOccurrence;

public class TablePagedView
{
	public boolean hasNextPage()
	{
		return false;
	}

	public boolean hasPreviousPage()
	{
		return false;
	}

	public void refreshIfNeeded()
	{
	}

	public void positionToFirstPage()
	{
	}

	public void positionToPreviousPage()
	{
	}

	public void positionToNextPage()
	{
	}

	public void positionToLastPage()
	{
	}

	public CfOccurrence[] getRowsPage()
	{
		return null;
	}

	public int getPageMaxSize()
	{
		return 0;
	}

	public Request getRequest()
	{
		return null;
	}

	public CfOccurrence getRowBeforeFocused()
	{
		return null;
	}

	public CfOccurrence getRowAfterFocused()
	{
		return null;
	}

	public boolean containsRow(boolean bValue, boolean bValue2, Adaptation aAdaptation)
	{
		return false;
	}

	public CfOccurrence lookupRecord(AdaptationName aAdaptationName)
	{
		return null;
	}

	public Object computeFullSize()
	{
		return null;
	}

	public void setFocusedPrimaryKey(com.onwbp.adaptation.PrimaryKey primaryKey)
	{
	}

	public void setPageMaxSize(int aPageSize)
	{
	}

	public static com.onwbp.adaptation.TablePagedView create(com.onwbp.adaptation.Request aRequest, int aPageSize)
	{
		return null;
	}

	public com.onwbp.adaptation.CostEstimation getCostEstimation()
	{
		return null;
	}

	public com.valbenia.cce.cache.table.CfOccurrence getFocusedRow()
	{
		return null;
	}

	public com.valbenia.cce.cache.table.CfOccurrence getRow_firstInPage()
	{
		return null;
	}

	public com.onwbp.adaptation.PrimaryKey getFocusedPrimaryKey()
	{
		return null;
	}

	public com.valbenia.cce.cache.table.CfOccurrence getRow_lastInPage()
	{
		return null;
	}

	public com.valbenia.tools.WithReason<Boolean> containsRowWithReason(boolean bValue, boolean bValue2, com.onwbp.adaptation.Adaptation aRecord)
	{
		return null;
	}

	public com.valbenia.cce.cache.table.TableSizeEstimation getFullSizeEstimation()
	{
		return null;
	}

	public int getPositionOfFirstRowOrUnknown()
	{
		return 0;
	}

	public int getRowsSize()
	{
		return 0;
	}

	public static com.onwbp.adaptation.TablePagedView create(com.onwbp.adaptation.Adaptation aRow, int aPageSize, com.onwbp.adaptation.Request aRequest)
	{
		return null;
	}
}
