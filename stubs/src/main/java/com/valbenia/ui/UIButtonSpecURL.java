// Stand-in for the host's UIButtonSpecURL: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

public class UIButtonSpecURL implements com.valbenia.ui.UIButtonSpec
{
	public String getURL()
	{
		return null;
	}
	public boolean isAskBeforeLeavingModifiedForm()
	{
		return false;
	}
	public com.valbenia.ui.UIButtonIcon getButtonIcon()
	{
		return null;
	}

	public UIButtonSpecURL()
	{
	}

	public UIButtonSpecURL(UserMessage aUserMessage, String aString)
	{
	}
}
