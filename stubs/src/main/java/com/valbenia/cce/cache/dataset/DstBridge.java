// Stand-in for the host's DstBridge: only the members this module calls.
package com.valbenia.cce.cache.dataset;

import com.onwbp.adaptation.AdaptationName;
import com.valbenia.cce.cache.dataspace.DspDataspace;

public class DstBridge
{
	public static boolean isReferenceUsed(DspDataspace dspDataspace, AdaptationName adaptationName)
	{
		return false;
	}

	public static java.util.List<com.valbenia.cce.cache.dataset.DstDataset> findAllRootReadableDatasetsForUser(com.valbenia.cce.cache.dataspace.DspDataspace aDspDataspace, com.onwbp.adaptation.SessionImpl aSessionImpl, java.util.Comparator<com.onwbp.adaptation.Adaptation> aComparator)
	{
		return null;
	}

	public static String getWebApplicationName(Object anActivation)
	{
		return null;
	}
}
