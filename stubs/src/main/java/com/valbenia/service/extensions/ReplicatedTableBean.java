// Stand-in for the host's ReplicatedTableBean: only the members this module calls.
package com.valbenia.service.extensions;

public class ReplicatedTableBean implements Comparable<ReplicatedTableBean>
{
	@Override
	public int compareTo(ReplicatedTableBean other)
	{
		return 0;
	}

	public com.valbenia.schema.Path getTablePath()
	{
		return null;
	}

	public String getTableNameInDB()
	{
		return null;
	}
}
