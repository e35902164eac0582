// Stand-in for the host's CtbBeanButtonDisplay: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanButtonDisplay
{
	public com.valbenia.ui.toolbar.internal.CtbBeanToolbarItemButtonIcon getIcon()
	{
		return null;
	}

	public boolean isHighlightedButton()
	{
		return false;
	}

	public String getLayout()
	{
		return null;
	}
}
