// Stand-in for the host's DspBridge: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

import com.onwbp.adaptation.AdaptationHome;

public class DspBridge
{
	public static Object getLockOwner(DspDataspace aDspDataspace)
	{
		return null;
	}

	public static boolean hasSevereError(AdaptationHome aAdaptationHome)
	{
		return false;
	}

	public static boolean hasHistory(com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return false;
	}

	public static int getNbHvRecordsAfterMarkingForHistoryPurge(com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return 0;
	}

	public static com.onwbp.adaptation.Adaptation getDeletedHomeAdaptation(com.onwbp.adaptation.CfRepository cfRepository, java.lang.String string)
	{
		return null;
	}

	public static boolean isDeletedHomeWithHistory(com.onwbp.adaptation.Adaptation adaptation)
	{
		return false;
	}

	public static int getNbHvRecordsAfterMarkingForHistoryPurgeForDeletedHome(com.onwbp.adaptation.Adaptation adaptation)
	{
		return 0;
	}

	public static boolean hasClosedParentBranch(com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return false;
	}
}
