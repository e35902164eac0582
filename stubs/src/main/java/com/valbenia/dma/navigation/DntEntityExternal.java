// Stand-in for the host's DntEntityExternal: only the members this module calls.
package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DataModelExternalElement;

public class DntEntityExternal implements com.valbenia.dma.navigation.DntEntity
{
	public DataModelExternalElement getExternalEntity()
	{
		return null;
	}
}
