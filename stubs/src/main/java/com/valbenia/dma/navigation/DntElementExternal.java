// Stand-in for the host's DntElementExternal: only the members this module calls.
package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DataModelExternalElement;

public class DntElementExternal extends com.valbenia.dma.navigation.DntEntityExternal implements com.valbenia.dma.navigation.DntElement, com.valbenia.dma.navigation.DntEntity, com.valbenia.dma.navigation.DntNode
{
	public DataModelExternalElement getElement()
	{
		return null;
	}
}
