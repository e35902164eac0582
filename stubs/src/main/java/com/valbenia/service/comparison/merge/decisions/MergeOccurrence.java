// Stand-in for the host's MergeOccurrence: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

import com.valbenia.schema.Path;

public class MergeOccurrence extends com.valbenia.service.comparison.merge.decisions.MergeDecision
{
	public MergeDecisionOnValue getModifiedValue(Path aPath)
	{
		return null;
	}

	public MergeDecisionOnValue getAddedValue(Path aPath)
	{
		return null;
	}

	public MergeDecisionOnValue getRemovedValue(Path aPath)
	{
		return null;
	}

	public boolean hasUserDecided()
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
