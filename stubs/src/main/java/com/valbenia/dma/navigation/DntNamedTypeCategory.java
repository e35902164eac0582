// Stand-in for the host's DntNamedTypeCategory: only the members this module calls.
package com.valbenia.dma.navigation;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.definition.TNode;

public interface DntNamedTypeCategory extends com.valbenia.dma.navigation.DntNode
{
	String getCSS(UIBuilder uIBuilder);

	default TNode getEnumerationNode()
	{
		return null;
	}

	default com.onwbp.base.schema.definition.Type getNamedTypeCategory()
	{
		return null;
	}

	String getLabel(UIBuilder uIBuilder);
}
