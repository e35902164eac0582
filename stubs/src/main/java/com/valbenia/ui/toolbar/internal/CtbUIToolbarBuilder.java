// Stand-in for the host's CtbUIToolbarBuilder: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbUIToolbarBuilder
{
	public CtbUIToolbar build(String aString)
	{
		return null;
	}

	public CtbUIToolbar build(CtbUIToolbar aToolbar)
	{
		return null;
	}
}
