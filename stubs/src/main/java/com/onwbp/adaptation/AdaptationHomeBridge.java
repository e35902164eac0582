// Stand-in for the host's AdaptationHomeBridge: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationHomeBridge
{
	public static boolean hasHistory(com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return false;
	}

	public static int getNbHvRecordsAfterMarkingForHistoryPurge(com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return 0;
	}

	public static com.valbenia.cce.cache.dataspace.DspDataspace basicGetHome(com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return null;
	}
}
