// Stand-in for the host's CtbAction: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbAction
{
	public boolean isJSAction()
	{
		return false;
	}

	public String getAction()
	{
		return null;
	}

	public static com.valbenia.ui.toolbar.internal.CtbAction getJSAction(String aString)
	{
		return null;
	}

	public static com.valbenia.ui.toolbar.internal.CtbAction getLinkAction(String aString)
	{
		return null;
	}
}
