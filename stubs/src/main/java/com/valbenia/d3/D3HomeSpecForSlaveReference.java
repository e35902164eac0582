// Stand-in for the host's D3HomeSpecForSlaveReference: only the members this module calls.
package com.valbenia.d3;

import com.onwbp.adaptation.AdaptationHome;

public class D3HomeSpecForSlaveReference
{
	public static final com.valbenia.instance.BranchKey BRANCH = null;

	public static boolean isDedicatedBranch(AdaptationHome adaptationHome)
	{
		return false;
	}

	public static boolean isChildOfSlaveReference(AdaptationHome aAdaptationHome)
	{
		return false;
	}

	public static boolean isDedicatedBranch(com.valbenia.instance.HomeKey homeKey)
	{
		return false;
	}
}
