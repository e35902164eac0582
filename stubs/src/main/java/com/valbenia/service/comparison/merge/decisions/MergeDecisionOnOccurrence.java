// Stand-in for the host's MergeDecisionOnOccurrence: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

public class MergeDecisionOnOccurrence
{
	public void getState()
	{
	}

	public void changeState(MergeDecisionState aMergeDecisionState)
	{
	}

	public boolean hasUserDecided()
	{
		return false;
	}

	public void setUserDecision(boolean bValue)
	{
	}
}
