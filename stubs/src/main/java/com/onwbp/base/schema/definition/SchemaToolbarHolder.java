// Stand-in for the host's SchemaToolbarHolder: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaToolbarHolder
{
}
