// Stand-in for the host's SchemaVirtualName: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaVirtualName implements com.onwbp.base.schema.definition.SchemaName
{
}
