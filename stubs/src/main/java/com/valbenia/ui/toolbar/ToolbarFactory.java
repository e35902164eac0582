// Stand-in for the host's ToolbarFactory: only the members this module calls.
package com.valbenia.ui.toolbar;

public class ToolbarFactory
{
	public static Toolbar newToolbar(ToolbarLocation aToolbarLocation)
	{
		return null;
	}
}
