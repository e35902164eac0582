// Stand-in for the host's ToolbarBridge: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

import com.valbenia.ui.toolbar.Toolbar;

public class ToolbarBridge
{
	public static CtbBeanToolbar getToolbar(Toolbar toolbar)
	{
		return null;
	}

	public static com.valbenia.ui.toolbar.internal.CtbBeanAbstract getBean(com.valbenia.ui.toolbar.Toolbar aToolbar)
	{
		return null;
	}
}
