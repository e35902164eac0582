// Stand-in for the host's ExtraInstanceOnRight: only the members this module calls.
package com.valbenia.service.comparison;

import com.onwbp.adaptation.Adaptation;

public class ExtraInstanceOnRight extends com.valbenia.service.comparison.ExtraInstance
{
	public Adaptation getExtraAdaptationOnRight()
	{
		return null;
	}
}
