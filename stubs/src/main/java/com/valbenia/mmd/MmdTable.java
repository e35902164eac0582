// Stand-in for the host's MmdTable: only the members this module calls.
package com.valbenia.mmd;

public class MmdTable
{
	public int getTxsId()
	{
		return 0;
	}

	public com.valbenia.schema.Path getTablePath()
	{
		return null;
	}

	public String getMetadataError()
	{
		return null;
	}
}
