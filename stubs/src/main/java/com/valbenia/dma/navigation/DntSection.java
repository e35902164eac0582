// Stand-in for the host's DntSection: only the members this module calls.
package com.valbenia.dma.navigation;

import com.onwbp.core.ui.UIBuilder;

public class DntSection implements com.valbenia.dma.navigation.DntExtensions, com.valbenia.dma.navigation.DntNode
{
	public String getCSS(UIBuilder uIBuilder)
	{
		return null;
	}

	public String getLabel(UIBuilder uIBuilder)
	{
		return null;
	}
}
