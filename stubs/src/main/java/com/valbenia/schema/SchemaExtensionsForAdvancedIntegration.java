// Stand-in for the host's SchemaExtensionsForAdvancedIntegration: only the members this module calls.
package com.valbenia.schema;

public class SchemaExtensionsForAdvancedIntegration
{
}
