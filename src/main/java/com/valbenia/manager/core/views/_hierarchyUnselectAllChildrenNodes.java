/*
 * Runs the inherited select-all-children rule with isSelecting returning false.
 */
package com.valbenia.manager.core.views;

public final class _hierarchyUnselectAllChildrenNodes extends _hierarchySelectAllChildrenNodes
{
	@Override
	protected boolean isSelecting()
	{
		return false;
	}
}
