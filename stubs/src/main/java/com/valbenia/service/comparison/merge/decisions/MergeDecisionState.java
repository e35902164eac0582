// Stand-in for the host's MergeDecisionState: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

public class MergeDecisionState
{
	public static final MergeDecisionState APPLY = new MergeDecisionState();

	public static final MergeDecisionState IGNORE = new MergeDecisionState();

	public boolean isSameAs(MergeDecisionState aMergeDecisionState)
	{
		return false;
	}
}
