// Stand-in for the host's DntTNode: only the members this module calls.
package com.valbenia.dma.navigation;

import com.onwbp.base.schema.definition.TNode;
import java.util.List;
import com.onwbp.core.ui.UIBuilder;

public class DntTNode implements com.valbenia.dma.navigation.DntNode
{
	public TNode getNode()
	{
		return null;
	}

	public List<DntNode> getChildren()
	{
		return new java.util.ArrayList<>();
	}

	public String getCSS(UIBuilder uIBuilder)
	{
		return null;
	}
}
