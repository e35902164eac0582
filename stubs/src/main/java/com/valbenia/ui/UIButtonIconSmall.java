// Stand-in for the host's UIButtonIconSmall: only the members this module calls.
package com.valbenia.ui;

public class UIButtonIconSmall extends com.valbenia.ui.UIButtonIcon
{
	public static final UIButtonIconSmall ASCENDING_COLUMN = new UIButtonIconSmall();

	public static final UIButtonIconSmall DESCENDING_COLUMN = new UIButtonIconSmall();

	public static final com.valbenia.ui.UIButtonIcon SCROLL_LEFT = null;

	public static final com.valbenia.ui.UIButtonIcon SCROLL_RIGHT = null;
}
