// Stand-in for the host's ExtraOccurrenceOnLeft: only the members this module calls.
package com.valbenia.service.comparison;

import com.onwbp.adaptation.Adaptation;

public class ExtraOccurrenceOnLeft extends com.valbenia.service.comparison.ExtraOccurrence
{
	public boolean isOnRight()
	{
		return false;
	}

	public Adaptation getExtraAdaptationOnLeft()
	{
		return null;
	}

	public String getXPathPredicate()
	{
		return null;
	}
}
