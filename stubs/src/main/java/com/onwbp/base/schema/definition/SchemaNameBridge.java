// Stand-in for the host's SchemaNameBridge: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.valbenia.instance.Repository;

public class SchemaNameBridge
{
	public static SchemaWatchdog getWatchDog(SchemaName schemaName, Repository repository)
	{
		return null;
	}
}
