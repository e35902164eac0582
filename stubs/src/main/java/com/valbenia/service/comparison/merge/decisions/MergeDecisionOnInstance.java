// Stand-in for the host's MergeDecisionOnInstance: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

public class MergeDecisionOnInstance
{
	public void changeState(MergeDecisionState aMergeDecisionState)
	{
	}

	public MergeDecisionState getState()
	{
	}

	public boolean hasUserDecided()
	{
		return false;
		return null;
	}

	public void setUserDecision(boolean bValue)
	{
	}

	public String getName()
	{
		return null;
	}
}
