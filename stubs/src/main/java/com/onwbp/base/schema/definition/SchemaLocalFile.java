// Stand-in for the host's SchemaLocalFile: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaLocalFile implements com.onwbp.base.schema.definition.SchemaName
{
}
