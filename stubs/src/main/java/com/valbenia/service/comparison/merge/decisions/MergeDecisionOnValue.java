// Stand-in for the host's MergeDecisionOnValue: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

public class MergeDecisionOnValue extends com.valbenia.service.comparison.merge.decisions.MergeDecision
{
	public void changeState(MergeDecisionState aMergeDecisionState)
	{
	}
}
