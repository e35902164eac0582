// Stand-in for the host's HriDimensionHelper: only the members this module calls.
package com.onwbp.adaptation.perspective.hierarchy;

import com.valbenia.cce.cache.table.TblTable;

public class HriDimensionHelper
{
	public static HriDimensionLevel getDimensionTreeRoot(TblTable tblTable)
	{
		return null;
	}
}
