// Stand-in for the host's CompareFilterBridge: only the members this module calls.
package com.valbenia.service.comparison;

import java.util.List;

public class CompareFilterBridge
{
	public static boolean isResolvedMode(CompareFilter aCompareFilter)
	{
		return false;
	}

	public static final List<CompareFilter> COMPARE_FILTERS_LIST = null;
}
