// Stand-in for the host's ActivationContextOnDataspace: only the members this module calls.
package com.valbenia.userservice.declaration;

public class ActivationContextOnDataspace
{
	public void setIgnoreDataspacesDefaultExcludes(boolean aBoolean)
	{
	}

	public void includeAllDataspaces(com.valbenia.schema.types.dataspace.DataspaceSet.DataspaceType dataspaceType)
	{
	}

	public void setDisplayForAllLocations(com.valbenia.userservice.declaration.ActionDisplaySpec aActionDisplaySpec)
	{
	}
}
