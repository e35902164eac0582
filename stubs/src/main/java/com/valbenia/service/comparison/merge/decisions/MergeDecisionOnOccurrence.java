// Stand-in for the host's MergeDecisionOnOccurrence: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

public class MergeDecisionOnOccurrence extends com.valbenia.service.comparison.merge.decisions.MergeDecision
{
	public boolean hasUserDecided()
	{
		return false;
	}

	public void setUserDecision(boolean bValue)
	{
	}

	public void changeState(MergeDecisionState aMergeDecisionState)
	{
	}
}
