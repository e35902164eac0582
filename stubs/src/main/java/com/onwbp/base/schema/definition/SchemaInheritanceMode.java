// Stand-in for the host's SchemaInheritanceMode: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaInheritanceMode
{

	public static final SchemaInheritanceMode ALL = new SchemaInheritanceMode();
}
