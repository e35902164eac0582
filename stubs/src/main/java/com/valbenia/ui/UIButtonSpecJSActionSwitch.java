// Stand-in for the host's UIButtonSpecJSActionSwitch: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

public class UIButtonSpecJSActionSwitch implements com.valbenia.ui.UIButtonSpec
{
	public void setInitialState(boolean flag)
	{
	}
	public void setButtonIcon2(com.valbenia.ui.UIButtonIcon a)
	{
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
	public String getCssClass2()
	{
		return null;
	}
}
