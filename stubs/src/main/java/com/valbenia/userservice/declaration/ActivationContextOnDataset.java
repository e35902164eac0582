// Stand-in for the host's ActivationContextOnDataset: only the members this module calls.
package com.valbenia.userservice.declaration;

public class ActivationContextOnDataset
{
	public void setIgnoreDataspacesDefaultExcludes(boolean bValue)
	{
	}

	public void includeAllDatasets()
	{
	}

	public void setDisplayForAllLocations(ActionDisplaySpec aActionDisplaySpec)
	{
	}

	public void includeAllDataspaces(com.valbenia.schema.types.dataspace.DataspaceSet.DataspaceType dataspaceType)
	{
	}
}
