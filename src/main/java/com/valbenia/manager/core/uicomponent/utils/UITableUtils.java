package com.valbenia.manager.core.uicomponent.utils;

import com.valbenia.ui.perspective.DisplayDensity;

/**
 * Table utilities
 */
public final class UITableUtils
{
	/**
	 * Tables dimensions: Cell horizontal spacing changes
	 * depending on ui density. 10px when density = COMPACT, 20px when density =
	 * COMFORTABLE
	 */
	public static final int tableCellHorizontalSpacingCompact = 10;
	/**
	 * Comfortable density doubles the compact spacing: 20px instead of 10px.
	 */
	public static final int tableCellHorizontalSpacingComfortable = 20;

	/**
	 * Retrieve the cell horizontal spacing, which varies function of the UI
	 * density
	 * 
	 * @param aDensity
	 * @return the cell horizontal spacing (in px)
	 */
	public static int getTableCellHorizontalSpacing(DisplayDensity aDensity)
	{
		// Any density other than COMFORTABLE, including null, gets the compact spacing.
		if (aDensity == DisplayDensity.COMFORTABLE)
		{
			return tableCellHorizontalSpacingComfortable;
		}
		return tableCellHorizontalSpacingCompact;
	}
}
