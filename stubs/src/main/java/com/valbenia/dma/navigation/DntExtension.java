// Stand-in for the host's DntExtension: only the members this module calls.
package com.valbenia.dma.navigation;

import java.util.List;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.datamodelextension.DmeExtensionHolder;

public interface DntExtension extends com.valbenia.dma.navigation.DntNode
{
	List<DntNode> getChildren();

	String getCSS(UIBuilder uIBuilder);

	DmeExtensionHolder getExtension();

	String getLabel(UIBuilder uIBuilder);
}
