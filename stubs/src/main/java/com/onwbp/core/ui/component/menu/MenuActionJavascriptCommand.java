// Stand-in for the host's MenuActionJavascriptCommand: only the members this module calls.
package com.onwbp.core.ui.component.menu;

public class MenuActionJavascriptCommand extends com.onwbp.core.ui.component.menu.MenuAction
{
	public String getCommand()
	{
		return null;
	}

	public MenuActionJavascriptCommand(java.lang.String string)
	{
	}
}
