// Stand-in for the host's CfRepositoryPurgeContext: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class CfRepositoryPurgeContext
{
	public java.lang.Object getStartTime()
	{
		return null;
	}

	public java.lang.String getLogFileName()
	{
		return null;
	}
}
