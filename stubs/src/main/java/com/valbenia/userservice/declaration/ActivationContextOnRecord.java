// Stand-in for the host's ActivationContextOnRecord: only the members this module calls.
package com.valbenia.userservice.declaration;

import com.valbenia.schema.Path;
import com.valbenia.userservice.permission.ServicePermissionRule;

public class ActivationContextOnRecord
{
	public void setIgnoreDataspacesDefaultExcludes(boolean bValue)
	{
	}

	public void includeAllDatasets()
	{
	}

	public void includeSchemaNodesMatching(Path... aPaths)
	{
	}

	public Object setPermissionRule(ServicePermissionRule aServicePermissionRule)
	{
		return null;
	}

	public void includeAllDataspaces(Object aObject)
	{
	}
}
