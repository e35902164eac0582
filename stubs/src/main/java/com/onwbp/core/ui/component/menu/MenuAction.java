// Stand-in for the host's MenuAction: only the members this module calls.
package com.onwbp.core.ui.component.menu;

public class MenuAction extends com.onwbp.core.ui.component.menu.MenuActionJavascriptAdvanced
{
	public boolean hasConfirmationMessage()
	{
		return false;
	}

	public com.onwbp.base.text.UserMessage getConfirmationMessage()
	{
		return null;
	}
	public void setConfirmationMessage(com.onwbp.base.text.UserMessage a)
	{
	}
}
