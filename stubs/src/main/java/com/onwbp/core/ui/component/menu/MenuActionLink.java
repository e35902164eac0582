// Stand-in for the host's MenuActionLink: only the members this module calls.
package com.onwbp.core.ui.component.menu;

public class MenuActionLink extends com.onwbp.core.ui.component.menu.MenuAction
{
	public String getUrl()
	{
		return null;
	}

	public MenuActionLink(java.lang.String string)
	{
	}
	public String getTarget()
	{
		return null;
	}

	public String getAction()
	{
		return null;
	}
}
