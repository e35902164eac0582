// Stand-in for the host's MergeInstance: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

import com.valbenia.schema.Path;
import java.util.Iterator;

public class MergeInstance
{
	public void changeStateOverridesDescendants(MergeDecisionState aMergeDecisionState)
	{
	}

	public MergeDecisionState getState()
	{
	}

	public MergeTable getModifiedTable(Path aPath)
	{
		return null;
		return null;
	}

	public Object getValue(Path aPath)
	{
		return null;
	}

	public boolean hasUserDecided()
	{
		return false;
	}

	public void propagateUserDecisionBackward()
	{
	}

	public void setUserDecisionOverridesDescendants(boolean bValue)
	{
	}

	public Object getValues()
	{
		return null;
	}

	public Iterator<MergeTable> getModifiedTablesIterator()
	{
		return null;
	}

	public String getName()
	{
		return null;
	}
}
