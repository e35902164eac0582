// Stand-in for the host's ReplicatedTableBean: only the members this module calls.
package com.valbenia.service.extensions;

public class ReplicatedTableBean
{
	public com.valbenia.schema.Path getTablePath()
	{
		return null;
	}

	public String getTableNameInDB()
	{
		return null;
	}
}
