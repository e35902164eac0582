// Stand-in for the host's SchemaExtensionsContext: only the members this module calls.
package com.valbenia.schema;

public class SchemaExtensionsContext
{
}
