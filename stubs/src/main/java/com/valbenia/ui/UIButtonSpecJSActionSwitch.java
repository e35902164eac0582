// Stand-in for the host's UIButtonSpecJSActionSwitch: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

public class UIButtonSpecJSActionSwitch implements com.valbenia.ui.UIButtonSpec
{
	public void setId(String string)
	{
	}

	public void setExcludedFromTabFocus(boolean flag)
	{
	}

	public void setInitialState(boolean flag)
	{
	}

	public void setButtonLayout(UIButtonSpecBridge anUIButtonSpecBridge)
	{
	}

	public void setRelief(UIButtonSpecBridge anUIButtonSpecBridge)
	{
	}

	public void setButtonLayout(UIButtonLayout anUIButtonLayout)
	{
	}

	public void setButtonIcon(UIButtonIcon anUIButtonIcon)
	{
	}
	public com.onwbp.base.text.UserMessage getTooltip()
	{
		return null;
	}
	public com.onwbp.base.text.UserMessage getLabel()
	{
		return null;
	}
	public String getIconURL()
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
	public void setButtonIcon2(com.valbenia.ui.UIButtonIcon a)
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
	public boolean isMenuEnabled()
	{
		return false;
	}
	public boolean getInitialState()
	{
		return false;
	}
	public String getInputName()
	{
		return null;
	}
	public String getJSCmdOn()
	{
		return null;
	}
	public String getJSCmdOff()
	{
		return null;
	}
	public boolean hasConfirmationMessage()
	{
		return false;
	}
	public com.onwbp.base.text.UserMessage getConfirmationMessage()
	{
		return null;
	}
	public com.onwbp.base.text.UserMessage getConfirmationMessageOff()
	{
		return null;
	}

	public void setCssClass2(String string)
	{
	}
	public void setInputName(String a)
	{
	}

	public UIButtonSpecJSActionSwitch()
	{
	}

	public UIButtonSpecJSActionSwitch(UserMessage aUserMessage, UserMessage aUserMessage2, String aString, String aString2)
	{
	}
	public com.onwbp.base.text.UserMessage getTitle2()
	{
		return null;
	}
	public com.onwbp.base.text.UserMessage getLabel2()
	{
		return null;
	}
	public String getIconURL2()
	{
		return null;
	}
	public String getTextInIcon2()
	{
		return null;
	}
	public com.valbenia.ui.UIButtonLayout getButtonLayout()
	{
		return null;
	}
	public String getCssClass2()
	{
		return null;
	}
}
