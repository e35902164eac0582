// Stand-in for the host's UIButtonSpecURL: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

public class UIButtonSpecURL implements com.valbenia.ui.UIButtonSpec
{
	public void setId(String aString)
	{
	}

	public void setCssClass(String aString)
	{
	}

	public void setButtonIcon(UIButtonIcon aUIButtonIcon)
	{
	}

	public void setRelief(UIButtonRelief aUIButtonRelief)
	{
	}

	public void setButtonLayout(UIButtonLayout aUIButtonLayout)
	{
	}
	public String getURL()
	{
		return null;
	}
	public boolean isAskBeforeLeavingModifiedForm()
	{
		return false;
	}
	public String getId()
	{
		return null;
	}
	public com.onwbp.base.text.UserMessage getLabel()
	{
		return null;
	}
	public com.valbenia.ui.UIButtonIcon getButtonIcon()
	{
		return null;
	}
	public com.onwbp.base.text.UserMessage getConfirmationMessage()
	{
		return null;
	}
	public boolean isDefaultButton()
	{
		return false;
	}
	public boolean isDisabled()
	{
		return false;
	}
	public boolean isExcludedFromTabFocus()
	{
		return false;
	}
	public String getIconURL()
	{
		return null;
	}
	public com.onwbp.base.text.UserMessage getTooltip()
	{
		return null;
	}

	public UIButtonSpecURL()
	{
	}

	public UIButtonSpecURL(UserMessage aUserMessage, String aString)
	{
	}
	public com.valbenia.ui.UIButtonLayout getButtonLayout()
	{
		return null;
	}
	public com.valbenia.ui.UIButtonRelief getRelief()
	{
		return null;
	}
}
