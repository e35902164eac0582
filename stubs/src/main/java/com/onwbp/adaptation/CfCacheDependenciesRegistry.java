// Stand-in for the host's CfCacheDependenciesRegistry: only the members this module calls.
package com.onwbp.adaptation;

import com.onwbp.base.schema.definition.SchemaName;
import java.util.Collection;

public class CfCacheDependenciesRegistry
{
	public Collection<CfDatasetKey> getDatasetsUsingSchema(SchemaName schemaName)
	{
		return null;
	}
}
