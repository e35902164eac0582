// Stand-in for the host's CfDatasetKey: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.instance.HomeKey;

public class CfDatasetKey
{
	public HomeKey getDataspaceKey()
	{
		return null;
	}

	public AdaptationReference getDatasetName()
	{
		return null;
	}
}
