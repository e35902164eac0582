// Stand-in for the host's TableSizeEstimation: only the members this module calls.
package com.valbenia.cce.cache.table;

public class TableSizeEstimation
{
	public long getEstimation()
	{
		return 0;
	}

	public boolean isAccurateAndSynched()
	{
		return false;
	}

	public boolean isUnknown()
	{
		return false;
	}

	public boolean isUpperBoundary()
	{
		return false;
	}
}
