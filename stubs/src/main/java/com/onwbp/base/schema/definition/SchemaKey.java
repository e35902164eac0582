// Stand-in for the host's SchemaKey: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaKey
{
}
