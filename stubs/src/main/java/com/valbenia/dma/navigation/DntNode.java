// Stand-in for the host's DntNode: only the members this module calls.
package com.valbenia.dma.navigation;

import java.util.List;

public interface DntNode
{
	default boolean isElement()
	{
		return false;
	}

	default DntNode getParent()
	{
		return null;
	}

	default String getNodeKey()
	{
		return null;
	}

	default List<DntNode> getChildren()
	{
		return null;
	}

	default boolean isRoot()
	{
		return false;
	}

	default boolean isTNode()
	{
		return false;
	}

	default boolean isEntity()
	{
		return false;
	}

	default boolean isNamedTypeCategory()
	{
		return false;
	}

	default boolean isNavigationTreeSection()
	{
		return false;
	}

	default boolean isExtension()
	{
		return false;
	}

	default boolean isExtensionNode()
	{
		return false;
	}

	default boolean isExternal()
	{
		return false;
	}
	default DntNode getNodeForKey(String aString)
	{
		return null;
	}

	default Object getRootNode()
	{
		return null;
	}
}
