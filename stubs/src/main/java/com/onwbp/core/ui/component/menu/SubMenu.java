// Stand-in for the host's SubMenu: only the members this module calls.
package com.onwbp.core.ui.component.menu;

public class SubMenu extends com.onwbp.core.ui.component.menu.Menu
{
	public String getId()
	{
		return null;
	}

	public SubMenu(String aString)
	{
	}

	public SubMenu()
	{
	}
}
