// Stand-in for the host's SchemaWatchdog: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaWatchdog
{
	public boolean isSchemaObsolete()
	{
		return false;
	}
}
