// Stand-in for the host's CtbBeanMenuButton: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanMenuButton extends com.valbenia.ui.toolbar.internal.CtbBeanAbstract
{
	public com.valbenia.ui.toolbar.internal.CtbBeanButtonDisplay getDisplay()
	{
		return null;
	}
}
