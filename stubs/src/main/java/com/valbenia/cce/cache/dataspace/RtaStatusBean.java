// Stand-in for the host's RtaStatusBean: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaStatusBean
{
	public RtaLockBean getLock()
	{
		return null;
	}

	public boolean isLocked()
	{
		return false;
	}

	public com.valbenia.service.Profile getStatusProfile()
	{
		return null;
	}

	public com.valbenia.cce.cache.dataspace.RtaPurgeHistoryBean getHistoryPurge()
	{
		return null;
	}
}
