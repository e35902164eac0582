// Stand-in for the host's ExtraOccurrenceOnRight: only the members this module calls.
package com.valbenia.service.comparison;

import com.onwbp.adaptation.Adaptation;

public class ExtraOccurrenceOnRight extends com.valbenia.service.comparison.ExtraOccurrence
{
	public boolean isOnRight()
	{
		return false;
	}

	public Adaptation getExtraAdaptationOnRight()
	{
		return null;
	}

	public String getXPathPredicate()
	{
		return null;
	}
}
