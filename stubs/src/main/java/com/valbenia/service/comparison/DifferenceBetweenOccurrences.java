// Stand-in for the host's DifferenceBetweenOccurrences: only the members this module calls.
package com.valbenia.service.comparison;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.Path;

public class DifferenceBetweenOccurrences extends com.valbenia.service.comparison.Difference
{
	public Adaptation getOccurrenceOnRight()
	{
		return null;
	}

	public Adaptation getContentOnRight()
	{
		return null;
	}

	public Adaptation getOccurrenceOnLeft()
	{
		return null;
	}

	public Adaptation getContentOnLeft()
	{
		return null;
	}

	public NodeDifference getNodeDifference(Path aPath)
	{
		return null;
	}

	public boolean isResolvedMode()
	{
		return false;
	}
}
