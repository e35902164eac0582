// Stand-in for the host's UIButtonSpecDummy: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

public class UIButtonSpecDummy implements com.valbenia.ui.UIButtonSpec
{
	public void setButtonIcon(UIButtonIcon uIButtonIcon)
	{
	}

	public void setButtonLayout(UIButtonLayout anUIButtonLayout)
	{
	}

	public void setRelief(UIButtonSpecBridge anUIButtonSpecBridge)
	{
	}
	public String getId()
	{
		return null;
	}
	public boolean isExcludedFromTabFocus()
	{
		return false;
	}
	public boolean isDisabled()
	{
		return false;
	}

	public UIButtonSpecDummy()
	{
	}

	public UIButtonSpecDummy(UserMessage aUserMessage)
	{
	}
}
