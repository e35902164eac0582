// Stand-in for the host's UIButtonSpecJSActionToggle: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessage;

public class UIButtonSpecJSActionToggle implements com.valbenia.ui.UIButtonSpec
{
	public void setId(String aString)
	{
	}

	public void setTooltip(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public void setButtonIcon(UIButtonIcon uIButtonIcon)
	{
	}

	public void setInitialState(boolean flag)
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
	public boolean getInitialState()
	{
		return false;
	}
	public String getInputName()
	{
		return null;
	}
	public static final String ON_PARAMETER_VALUE = null;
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

	public UIButtonSpecJSActionToggle(UserMessage userMessageRef, String string, String string2)
	{
	}
}
