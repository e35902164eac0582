// Stand-in for the host's MergeTable: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

public class MergeTable extends com.valbenia.service.comparison.merge.decisions.MergeDecision
{
	public MergeDecisionOnOccurrence getAddedOccurrence(String aString)
	{
		return null;
	}

	public MergeDecisionOnOccurrence getDeletedOccurence(String aString)
	{
		return null;
	}

	public MergeOccurrence getModifiedOccurrence(String aString)
	{
		return null;
	}

	public boolean hasUserDecided()
	{
		return false;
	}

	public boolean isAllDifferenceApply()
	{
		return false;
	}

	public void setUserDecisionOverridesDescendants(boolean bValue)
	{
	}

	public void changeStateOverridesDescendants(MergeDecisionState aMergeDecisionState)
	{
	}
}
