// Stand-in for the host's SchemaHome: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaHome
{
	public static class CompareSchemaByName
	{
	}
}
