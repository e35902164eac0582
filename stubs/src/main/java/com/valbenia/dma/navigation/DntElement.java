// Stand-in for the host's DntElement: only the members this module calls.
package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DataModelElement;
import java.util.Locale;
import com.valbenia.schema.Path;

public interface DntElement extends com.valbenia.dma.navigation.DntEntity, com.valbenia.dma.navigation.DntNode
{
	default DataModelElement getElement()
	{
		return null;
	}
	default boolean isList()
	{
		return false;
	}

	default String getLabelOrName(Locale locale)
	{
		return null;
	}

	default Path getPathInTree()
	{
		return null;
	}

	default String getLabel(com.onwbp.core.ui.UIBuilder aUIBuilder, boolean aFlag)
	{
		return null;
	}
}
