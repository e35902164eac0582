// Stand-in for the host's SchemaNameBridge: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaNameBridge
{
}
