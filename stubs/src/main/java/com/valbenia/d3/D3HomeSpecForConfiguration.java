// Stand-in for the host's D3HomeSpecForConfiguration: only the members this module calls.
package com.valbenia.d3;

import com.onwbp.adaptation.AdaptationHome;

public class D3HomeSpecForConfiguration
{
	public static boolean isDedicatedBranch(AdaptationHome adaptationHome)
	{
		return false;
	}
	public static final com.valbenia.d3.D3HomeSpecForConfiguration BRANCH = new com.valbenia.d3.D3HomeSpecForConfiguration();
}
