// Stand-in for the host's SchemaNodeSearchStrategies: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaNodeSearchStrategies extends com.onwbp.base.schema.definition.zzcB
{
	public com.onwbp.base.schema.definition.SchemaNodeSearchStrategy getDefaultSearchStrategy()
	{
		return null;
	}
}
