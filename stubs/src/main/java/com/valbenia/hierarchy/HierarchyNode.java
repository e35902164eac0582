// Stand-in for the host's HierarchyNode: only the members this module calls.
package com.valbenia.hierarchy;

import com.onwbp.adaptation.Adaptation;

public class HierarchyNode extends com.valbenia.hierarchy.Member
{
	public Adaptation getOccurrence()
	{
		return null;
	}

	public boolean isOccurrenceNode()
	{
		return false;
	}
}
