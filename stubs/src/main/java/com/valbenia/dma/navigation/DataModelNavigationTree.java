// Stand-in for the host's DataModelNavigationTree: only the members this module calls.
package com.valbenia.dma.navigation;

public class DataModelNavigationTree
{
	public DntRoot getRoot()
	{
		return null;
	}

	public DataModelNavigationTree(DntRoot dntRoot)
	{
	}
}
