// Stand-in for the host's SchemaCacheSynchronizer: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaCacheSynchronizer
{
	public static void resetSchemaCompilation(com.onwbp.base.schema.definition.SchemaCompilationResetSpec schemaCompilationResetSpec)
	{
	}
}
