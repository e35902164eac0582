// Stand-in for the host's MergeDecisionOnInstance: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

public class MergeDecisionOnInstance extends com.valbenia.service.comparison.merge.decisions.MergeDecision
{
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

	public com.onwbp.adaptation.AdaptationName getName()
	{
		return null;
	}
}
