// Stand-in for the host's UIButtonSpecSubmit: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecSubmit implements com.valbenia.ui.UIButtonSpecNavigation
{
	public UIButtonSpecSubmit(com.onwbp.base.text.UserMessage anUserMessageRef, Object anObject, Object anObject2)
	{
	}
	public String getName()
	{
		return null;
	}
	public String getValue()
	{
		return null;
	}
	public boolean isAskBeforeLeavingModifiedForm()
	{
		return false;
	}
}
