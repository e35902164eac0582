// Stand-in for the host's SchemaCompilationResetSpec: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaCompilationResetSpec
{
	public void setLogger(com.onwbp.base.misc.Logger logger)
	{
	}

	public SchemaCompilationResetSpec(com.onwbp.base.schema.definition.SchemaName schemaName, com.valbenia.instance.Repository repository)
	{
	}
}
