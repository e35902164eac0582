// Stand-in for the host's RtaPurgeHistoryBean: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaPurgeHistoryBean
{
	public String getProfile()
	{
		return null;
	}

	public java.util.Date getTimestamp()
	{
		return null;
	}
}
