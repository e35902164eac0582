// Stand-in for the host's DntEntityInternal: only the members this module calls.
package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DmpEntity;
import com.onwbp.adaptation.Adaptation;
import java.util.List;

public interface DntEntityInternal extends com.valbenia.dma.navigation.DntEntity, com.valbenia.dma.navigation.DntNode
{
	default DmpEntity getEntity()
	{
		return null;
	}

	default boolean isEditable()
	{
		return false;
	}

	default Adaptation getRecord()
	{
		return null;
	}

	default List<DntNode> getAllDescendants()
	{
		return null;
	}
}
