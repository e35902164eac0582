// Stand-in for the host's CtbBeanToolbarItemButtonIcon: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanToolbarItemButtonIcon
{
	public String getReference()
	{
		return null;
	}

	public com.valbenia.ui.perspective.PerspectiveIconType getIconType()
	{
		return null;
	}
}
