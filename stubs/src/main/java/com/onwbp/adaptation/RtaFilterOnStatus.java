// Stand-in for the host's RtaFilterOnStatus: only the members this module calls.
package com.onwbp.adaptation;

public class RtaFilterOnStatus
{
	public static boolean acceptStatusForHistoryPurge(com.onwbp.adaptation.RtaPurgeHistoryBean rtaPurgeHistoryBean)
	{
		return false;
	}
}
