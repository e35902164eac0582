// Stand-in for the host's SchemaDataModelExtensionHolder: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaDataModelExtensionHolder
{
}
