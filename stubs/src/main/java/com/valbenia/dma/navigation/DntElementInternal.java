// Stand-in for the host's DntElementInternal: only the members this module calls.
package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DmpElement;
import java.util.List;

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

	public DmpElement getEntity()
	{
		return null;
	}
}
