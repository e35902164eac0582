// Stand-in for the host's TreePathHelperForDMATableContent: only the members this module calls.
package com.valbenia.dma.ui;

public class TreePathHelperForDMATableContent
{
	public static com.onwbp.core.ui.component.TreePathHelper createHelper(com.valbenia.dma.navigation.DntEntity a)
	{
		return null;
	}
}
