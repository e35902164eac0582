// Stand-in for the host's UIButtonSpecMenu: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.ui.component.menu.Menu;

public class UIButtonSpecMenu implements com.valbenia.ui.UIButtonSpec
{
	public void setHideMenuArrow(boolean bValue)
	{
	}

	public UIButtonSpecMenu(com.onwbp.base.text.UserMessage aUserMessage, Menu menu)
	{
	}
	public boolean isHideMenuArrow()
	{
		return false;
	}
	public com.onwbp.core.ui.component.menu.Menu getMenu()
	{
		return null;
	}

	public void setIconURL(String aString)
	{
	}
}
