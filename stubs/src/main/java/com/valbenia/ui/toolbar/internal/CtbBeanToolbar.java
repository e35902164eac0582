// Stand-in for the host's CtbBeanToolbar: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

import java.util.List;

public class CtbBeanToolbar extends com.valbenia.ui.toolbar.internal.CtbBeanAbstract
{
	public List getLocation()
	{
		return null;
	}

	public boolean isActivatedForLocation(com.valbenia.ui.toolbar.ToolbarLocation aToolbarLocation)
	{
		return false;
	}
}
