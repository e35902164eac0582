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
}
