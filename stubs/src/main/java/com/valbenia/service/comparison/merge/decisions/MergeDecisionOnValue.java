// Stand-in for the host's MergeDecisionOnValue: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

public class MergeDecisionOnValue
{
	public MergeDecisionState getState()
	{
	}

	public void changeState(MergeDecisionState aMergeDecisionState)
	{
		return null;
	}
}
