// Stand-in for the host's ExtraInstance: only the members this module calls.
package com.valbenia.service.comparison;

import com.onwbp.adaptation.Adaptation;

public class ExtraInstance
{
	public Adaptation getExtraInstance()
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationName getExtraInstanceName()
	{
		return null;
	}
}
