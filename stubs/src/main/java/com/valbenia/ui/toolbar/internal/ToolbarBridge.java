// Stand-in for the host's ToolbarBridge: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

import com.valbenia.ui.toolbar.Toolbar;

public class ToolbarBridge
{
	public static CtbBeanToolbar getToolbar(Toolbar toolbar)
	{
		return null;
	}
}
