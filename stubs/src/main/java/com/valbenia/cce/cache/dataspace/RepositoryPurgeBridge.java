// Stand-in for the host's RepositoryPurgeBridge: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RepositoryPurgeBridge
{
	public static com.valbenia.cce.cache.dataspace.CfRepositoryPurgeContext getRunningPurge(com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static java.lang.String purgeAllAsynchronously(com.onwbp.adaptation.SessionImpl sessionImpl, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static void markDeletedHomeForHistoryPurge(com.onwbp.adaptation.PrimaryKey primaryKey, com.onwbp.adaptation.SessionImpl sessionImpl, com.valbenia.instance.Repository repository)
	{
	}
}
