// Stand-in for the host's UIButtonLayout: only the members this module calls.
package com.valbenia.ui;

public class UIButtonLayout
{
	public static final UIButtonLayout ICON_ONLY = null;

	public static final UIButtonLayout TEXT_AND_ICON_RIGHT = null;

	public static final UIButtonLayout TEXT_AND_ICON_LEFT = null;

	public static final com.valbenia.ui.UIButtonLayout TEXT_ONLY = null;
}
