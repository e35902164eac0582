// Stand-in for the host's PaneUtils: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.ui.UIBuilder;

public class PaneUtils
{
	public static void addWorkspaceFormBottomBarSpacer(UIBuilder uIBuilder)
	{
	}
}
