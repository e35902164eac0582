package com.valbenia.manager.core.uicomponent.utils;

import com.valbenia.ui.perspective.DisplayDensity;

/**
 * Contains some properties relative to workspace
 *
 */
public final class UIWorkspaceUtils {

	/**
	 * Compact density uses 6px margins, comfortable 20px, on both axes.
	 */
	public static final int verticalMarginCompact = 6;
	public static final int verticalMarginComfortable = 20;

	public static final int horizontalMarginCompact = 6;
	public static final int horizontalMarginComfortable = 20;

	/**
	 * @param density
	 * @return The vertical margin (in px) to apply with the current <em>display density</em>.
	 */
	public static int getVerticalMargin(DisplayDensity density)
	{
		// Any density other than COMFORTABLE, including null, uses the compact margin.
		return density == DisplayDensity.COMFORTABLE ? verticalMarginComfortable : verticalMarginCompact;
	}


	/**
	 * @param density
	 * @return The horizontal margin (in px) to apply with the current <em>display density</em>.
	 */
	public static int getHorizontalMargin(DisplayDensity density)
	{
		return density == DisplayDensity.COMFORTABLE ? horizontalMarginComfortable : horizontalMarginCompact;
	}
	
	
	/**
	 * @param density
	 * @return The font size (in px) to apply with the current <em>display density</em> for
	 * workspace template title.
	 */
	public static int getTitleFontSize(DisplayDensity density)
	{
		// Compact titles use 18px, comfortable 22px; null density gets 18px.
		final int fontSizeBase = 18;
		final int fontSizeComfortable = 22;
		return  density==DisplayDensity.COMFORTABLE ? fontSizeComfortable : fontSizeBase;
	}

}
