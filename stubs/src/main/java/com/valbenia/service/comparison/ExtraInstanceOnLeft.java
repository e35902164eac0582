// Stand-in for the host's ExtraInstanceOnLeft: only the members this module calls.
package com.valbenia.service.comparison;

import com.onwbp.adaptation.Adaptation;

public class ExtraInstanceOnLeft extends com.valbenia.service.comparison.ExtraInstance
{
	public Adaptation getExtraAdaptationOnLeft()
	{
		return null;
	}
}
