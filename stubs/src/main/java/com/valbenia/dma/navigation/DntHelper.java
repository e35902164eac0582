// Stand-in for the host's DntHelper: only the members this module calls.
package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.schema.Path;

public class DntHelper
{
	public static DntEntity getElementEntity(DmpElement dmpElement)
	{
		return null;
	}

	public static DntElement getNodeFromContainer(DntNode dntNode, Path path)
	{
		return null;
	}

	public static DntNode getRootNode(DntNode dntNode)
	{
		return null;
	}

	public static String getPathFromContainerNode(DntEntity dntEntity, DntEntityInternal dntEntityInternal)
	{
		return null;
	}

	public static String getPathInTree(DntEntity dntEntity)
	{
		return null;
	}

	public static String getPathFromTable(com.valbenia.dma.navigation.DntElement aDntElement)
	{
		return null;
	}
	public static com.valbenia.dma.navigation.DntEntity getRecordEntity(com.onwbp.adaptation.Adaptation a)
	{
		return null;
	}
}
