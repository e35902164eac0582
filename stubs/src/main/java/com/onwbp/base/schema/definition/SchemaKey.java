// Stand-in for the host's SchemaKey: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaKey
{
	public static com.onwbp.base.schema.definition.SchemaKey parse(java.lang.String string)
	{
		return null;
	}
}
