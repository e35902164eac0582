// Stand-in for the host's ToolbarImpl: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class ToolbarImpl
{
	public ToolbarImpl(CtbBeanToolbar aCtbBeanToolbar)
	{
	}
}
