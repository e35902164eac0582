// Stand-in for the host's MergeInstance: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

import com.valbenia.schema.Path;
import java.util.Iterator;
import java.util.Map;

public class MergeInstance extends com.valbenia.service.comparison.merge.decisions.MergeDecisionOnInstance
{
	public void changeStateOverridesDescendants(MergeDecisionState aMergeDecisionState)
	{
	}

	public MergeTable getModifiedTable(Path aPath)
	{
		return null;
	}

	public Object getValue(Path aPath)
	{
		return null;
	}

	public void propagateUserDecisionBackward()
	{
	}

	public void setUserDecisionOverridesDescendants(boolean bValue)
	{
	}

	public Map<com.valbenia.schema.Path, MergeDecision> getValues()
	{
		return null;
	}

	public Iterator<MergeTable> getModifiedTablesIterator()
	{
		return null;
	}
}
