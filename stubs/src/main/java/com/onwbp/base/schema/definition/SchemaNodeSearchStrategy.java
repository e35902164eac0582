// Stand-in for the host's SchemaNodeSearchStrategy: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaNodeSearchStrategy
{
	public boolean isSortable()
	{
		return false;
	}
}
