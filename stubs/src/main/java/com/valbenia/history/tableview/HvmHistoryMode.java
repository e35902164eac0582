// Stand-in for the host's HvmHistoryMode: only the members this module calls.
package com.valbenia.history.tableview;

import com.onwbp.base.text.bean.Label;

public class HvmHistoryMode
{
	public static final HvmHistoryMode CURRENT_DATASPACE_ONLY = new HvmHistoryMode();

	public static final HvmHistoryMode CURRENT_DATASPACE_AND_ANCESTORS = new HvmHistoryMode();

	public static final HvmHistoryMode CURRENT_DATASPACE_AND_MERGED_CHILDREN = new HvmHistoryMode();

	public static final HvmHistoryMode ALL_DATASPACES = new HvmHistoryMode();

	public boolean isCurrentDataSpaceOnly()
	{
		return false;
	}

	public boolean isMergedChildren()
	{
		return false;
	}

	public Label getLabel()
	{
		return null;
	}

	public String getName()
	{
		return null;
	}

	public static com.valbenia.history.tableview.HvmHistoryMode parse(String name)
	{
		return null;
	}

	public com.valbenia.schema.Path getPathToTransactionTable()
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationFilter getAdaptationFilter(com.onwbp.adaptation.AdaptationHome dataSpace)
	{
		return null;
	}
}
