// Stand-in for the host's DntExtensionNode: only the members this module calls.
package com.valbenia.dma.navigation;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.UIBuilder;
import java.util.List;

public interface DntExtensionNode extends com.valbenia.dma.navigation.DntNode
{
	TNode getNode();

	String getCSS(UIBuilder uIBuilder);

	List<DntNode> getChildren();

	default com.valbenia.dma.datamodelextension.DmeExtensionHolder getExtension()
	{
		return null;
	}

	default DntExtension getContainerExtension()
	{
		return null;
	}
}
