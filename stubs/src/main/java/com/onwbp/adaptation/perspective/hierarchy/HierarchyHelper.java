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

	public static com.valbenia.service.preferences.HierarchyDefinition getDefaultHierarchyDefinitionForTable(com.valbenia.service.UserReference aUserReference, String aSchemaName, com.onwbp.adaptation.AdaptationTable aTable, com.onwbp.adaptation.CfContent aInstance, com.onwbp.adaptation.SessionImpl aSession)
	{
		return null;
	}
}
