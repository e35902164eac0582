// Stand-in for the host's AcfDatasetPermissions: only the members this module calls.
package com.valbenia.permissions.internal;

import com.valbenia.service.AccessPermission;

public class AcfDatasetPermissions
{
	public boolean isExpandable()
	{
		return false;
	}

	public AccessPermission access()
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getNodePermission(com.valbenia.schema.SchemaNode schemaNode)
	{
		return null;
	}
	public com.valbenia.service.AccessPermission getNodePermission(com.onwbp.base.schema.definition.TNode a)
	{
		return null;
	}
}
