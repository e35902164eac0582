// Stand-in for the host's AcfRecordPermissions: only the members this module calls.
package com.valbenia.permissions.internal;

public class AcfRecordPermissions
{
	public com.valbenia.service.AccessPermission access()
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getNodePermission(com.onwbp.base.schema.definition.TNode aTNode)
	{
		return null;
	}
}
