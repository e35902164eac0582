// Stand-in for the host's HierarchyHelper: only the members this module calls.
package com.onwbp.adaptation.perspective.hierarchy;

import com.onwbp.adaptation.SessionImpl;
import com.valbenia.cce.cache.table.TblTable;

public class HierarchyHelper
{
	public static boolean isHierarchisableCheckingAccessPermissionOnfirstLevels(TblTable aTblTable, SessionImpl aSessionImpl)
	{
		return false;
	}
}
