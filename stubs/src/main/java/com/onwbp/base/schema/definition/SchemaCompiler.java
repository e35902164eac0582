// Stand-in for the host's SchemaCompiler: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaCompiler extends com.onwbp.base.validation.RootThreadSafeCompiler
{
}
