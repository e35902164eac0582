// Stand-in for the host's SchemaNodeValueToDisplay: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaNodeValueToDisplay
{
}
