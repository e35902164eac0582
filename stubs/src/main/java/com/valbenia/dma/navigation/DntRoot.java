// Stand-in for the host's DntRoot: only the members this module calls.
package com.valbenia.dma.navigation;

import java.util.List;
import com.onwbp.core.ui.UIBuilder;

public class DntRoot implements com.valbenia.dma.navigation.DntNode
{
	public List<DntNode> getChildren()
	{
		return new java.util.ArrayList<>();
	}

	public String getCSS(UIBuilder uIBuilder)
	{
		return null;
	}

	public String getLabel(UIBuilder uIBuilder)
	{
		return null;
	}
}
