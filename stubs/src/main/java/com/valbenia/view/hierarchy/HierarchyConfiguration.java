// Stand-in for the host's HierarchyConfiguration: only the members this module calls.
package com.valbenia.view.hierarchy;

import com.valbenia.hierarchy.Dimension;

public class HierarchyConfiguration
{
	public Dimension getDimension()
	{
		return null;
	}

	public boolean isDoNotCreateLinkAutomatically()
	{
		return false;
	}

	public boolean isPrunedModeSet()
	{
		return false;
	}
}
