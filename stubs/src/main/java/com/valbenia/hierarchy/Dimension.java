// Stand-in for the host's Dimension: only the members this module calls.
package com.valbenia.hierarchy;

import com.onwbp.adaptation.Request;

public class Dimension
{
	public DimensionLevel getTargetLevel()
	{
		return null;
	}

	public DimensionLevel getLevel(String aLevelReference)
	{
		return null;
	}

	public Request getLeavesRequest()
	{
		return null;
	}
}
