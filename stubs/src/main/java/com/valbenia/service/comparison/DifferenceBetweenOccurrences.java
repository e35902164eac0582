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
	}

	public Adaptation getContentOnLeft()
	{
		return null;
		return null;
	}

	public boolean getNodeDifference(Path aPath)
	{
		return false;
	}

	public boolean isResolvedMode()
	{
		return false;
	}
}
