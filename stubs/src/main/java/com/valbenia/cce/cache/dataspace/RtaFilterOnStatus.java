// Stand-in for the host's RtaFilterOnStatus: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaFilterOnStatus
{
	public static boolean acceptStatusForHistoryPurge(com.valbenia.cce.cache.dataspace.RtaPurgeHistoryBean rtaPurgeHistoryBean)
	{
		return false;
	}
}
