// Stand-in for the host's ExtraInstanceOnLeft: only the members this module calls.
package com.valbenia.service.comparison;

import com.onwbp.adaptation.Adaptation;

public class ExtraInstanceOnLeft
{
	public Adaptation getExtraAdaptationOnLeft()
	{
		return null;
	}

	public String getExtraInstanceName()
	{
		return null;
	}

	public Adaptation getExtraInstance()
	{
		return null;
	}
}
