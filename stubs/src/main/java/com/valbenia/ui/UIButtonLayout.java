// Stand-in for the host's UIButtonLayout: only the members this module calls.
package com.valbenia.ui;

public class UIButtonLayout
{
	public static final UIButtonLayout ICON_ONLY = new UIButtonLayout();

	public static final UIButtonLayout TEXT_AND_ICON_RIGHT = new UIButtonLayout();

	public static final UIButtonLayout TEXT_AND_ICON_LEFT = new UIButtonLayout();

	public static final UIButtonLayout TEXT_ONLY = new UIButtonLayout();
}
