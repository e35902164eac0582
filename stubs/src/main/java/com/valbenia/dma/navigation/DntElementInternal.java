// Stand-in for the host's DntElementInternal: only the members this module calls.
package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DmpElement;
import java.util.List;
import com.onwbp.core.ui.UIBuilder;
import java.util.Locale;
import com.valbenia.dma.persistence.DmpEntity;

public class DntElementInternal implements com.valbenia.dma.navigation.DntElement, com.valbenia.dma.navigation.DntEntity, com.valbenia.dma.navigation.DntEntityInternal, com.valbenia.dma.navigation.DntNode
{
	public DmpElement getElement()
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

	public DmpElement getEntity()
	{
		return null;
	}

	public boolean isList()
	{
		return false;
	}

	public String getLabelOrName(Locale locale)
	{
		return null;
	}

	public DmpEntity getDataModelEntity()
	{
		return null;
	}
}
