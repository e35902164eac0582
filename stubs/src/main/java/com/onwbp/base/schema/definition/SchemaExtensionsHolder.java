// Stand-in for the host's SchemaExtensionsHolder: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaExtensionsHolder extends com.valbenia.schema.SchemaExtensionsContext
{
}
