// Stand-in for the host's UIButtonSpecJSActionToggle: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

public class UIButtonSpecJSActionToggle implements com.valbenia.ui.UIButtonSpec
{
	public void setInitialState(boolean flag)
	{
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
	public com.onwbp.base.text.UserMessage getConfirmationMessageOff()
	{
		return null;
	}

	public UIButtonSpecJSActionToggle(UserMessage userMessageRef, String string, String string2)
	{
	}
}
