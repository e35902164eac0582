// Stand-in for the host's DifferenceBetweenTables: only the members this module calls.
package com.valbenia.service.comparison;

import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.AdaptationTable;
import java.util.List;
import com.valbenia.schema.Path;

public class DifferenceBetweenTables extends com.valbenia.service.comparison.Difference
{
	public DifferenceBetweenOccurrences getDeltaOccurrence(PrimaryKey aPrimaryKey)
	{
		return null;
	}

	public AdaptationTable getRight()
	{
		return null;
	}

	public AdaptationTable getLeft()
	{
		return null;
	}

	public List<ExtraOccurrenceOnRight> getExtraOccurrencesOnRight()
	{
		return null;
	}

	public List<ExtraOccurrenceOnLeft> getExtraOccurrencesOnLeft()
	{
		return null;
	}

	public List<DifferenceBetweenOccurrences> getDeltaOccurrences()
	{
		return null;
	}

	public DifferenceBetweenInstances getContainer()
	{
		return null;
	}

	public Path getPathOnLeft()
	{
		return null;
	}

	public ExtraOccurrenceOnRight getExtraOccurrenceOnRight(Object aObject)
	{
		return null;
	}
}
