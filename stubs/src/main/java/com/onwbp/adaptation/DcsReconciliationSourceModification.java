// Stand-in for the host's DcsReconciliationSourceModification: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.service.comparison.ExtraOccurrenceOnRight;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;

public class DcsReconciliationSourceModification extends com.onwbp.adaptation.DcsReconciliationStatement
{
	public DcsReconciliationStatement getStatementForSourceOccurrenceCreation(ExtraOccurrenceOnRight aExtraOccurrenceOnRight)
	{
		return null;
	}

	public DcsReconciliationStatement getStatementForSourceOccurrenceDeletion(ExtraOccurrenceOnLeft aExtraOccurrenceOnLeft)
	{
		return null;
	}

	public DcsReconciliationStatement getStatementForSourceOccurrenceModification(DifferenceBetweenOccurrences aDifferenceBetweenOccurrences)
	{
		return null;
	}
}
