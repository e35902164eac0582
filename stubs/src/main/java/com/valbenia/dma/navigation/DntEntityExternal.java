// Stand-in for the host's DntEntityExternal: only the members this module calls.
package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DataModelExternalElement;
import com.valbenia.dma.persistence.DmpEntity;

public class DntEntityExternal implements com.valbenia.dma.navigation.DntEntity
{
	public boolean isElement()
	{
		return false;
	}

	public DataModelExternalElement getExternalEntity()
	{
		return null;
	}

	public DmpEntity getDataModelEntity()
	{
		return null;
	}
}
