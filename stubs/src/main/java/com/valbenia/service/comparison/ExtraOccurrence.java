// Stand-in for the host's ExtraOccurrence: only the members this module calls.
package com.valbenia.service.comparison;

import com.onwbp.adaptation.Adaptation;

public class ExtraOccurrence
{
	public Adaptation getExtraOccurrence()
	{
		return null;
	}
}
