// Stand-in for the host's DntElementExternal: only the members this module calls.
package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DataModelExternalElement;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.schema.Path;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.dma.persistence.DmpEntity;

public class DntElementExternal extends com.valbenia.dma.navigation.DntEntityExternal implements com.valbenia.dma.navigation.DntElement, com.valbenia.dma.navigation.DntEntity, com.valbenia.dma.navigation.DntNode
{
	public DataModelExternalElement getElement()
	{
		return null;
	}

	public String getCSS(UIBuilder uIBuilder)
	{
		return null;
	}

	public boolean isUnderUDA()
	{
		return false;
	}

	public Path getPathInTree()
	{
		return null;
	}

	public String getPathLastKey()
	{
		return null;
	}

	public boolean hasBlockingConstraints()
	{
		return false;
	}

	public TNode getTNodeRoot()
	{
		return null;
	}

	public DmpEntity getDataModelEntity()
	{
		return null;
	}
}
