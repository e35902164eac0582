// Stand-in for the host's MergeDecision: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

public class MergeDecision
{
	public MergeDecisionState getState()
	{
		return null;
	}
}
