// Stand-in for the host's DstDataset: only the members this module calls.
package com.valbenia.cce.cache.dataset;

import com.onwbp.adaptation.CfContent;

public class DstDataset implements com.onwbp.adaptation.Adaptation
{
	public boolean hasChildren()
	{
		return false;
	}
	public boolean isInheritanceDisabled()
	{
		return false;
	}

	public com.valbenia.cce.cache.table.TblTableInTransaction getTable(com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public boolean isOwnedBy(com.valbenia.service.UserReference aUser)
	{
		return false;
	}

	public java.util.List<com.valbenia.cce.cache.dataset.DstDataset> getAllDescendants()
	{
		return null;
	}

	public boolean isDescendantOf(DstDataset dstDataset)
	{
		return false;
	}

	public static java.util.List<com.onwbp.adaptation.CfContent> getAdaptations(java.util.List<com.valbenia.cce.cache.dataset.DstDataset> aList)
	{
		return null;
	}
}
