// Stand-in for the host's SchemaCompilationResetSpec: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaCompilationResetSpec
{
}
