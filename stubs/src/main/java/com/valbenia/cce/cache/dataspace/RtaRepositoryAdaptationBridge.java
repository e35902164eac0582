// Stand-in for the host's RtaRepositoryAdaptationBridge: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaRepositoryAdaptationBridge
{
	public static Object getXPathPredicateToHomePermissions(DspDataspace aDspDataspace)
	{
		return null;
	}

	public static boolean isNodeToPermissionsBranchKey(com.onwbp.base.schema.definition.TNode aTNode)
	{
		return false;
	}

	public static boolean isNodeToPermissionsProfile(com.onwbp.base.schema.definition.TNode aTNode)
	{
		return false;
	}
}
