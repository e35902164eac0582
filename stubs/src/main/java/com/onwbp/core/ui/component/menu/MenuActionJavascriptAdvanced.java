// Stand-in for the host's MenuActionJavascriptAdvanced: only the members this module calls.
package com.onwbp.core.ui.component.menu;

public class MenuActionJavascriptAdvanced
{
	public void setId(String string)
	{
	}
	public String getId()
	{
		return null;
	}
	public String getFunctionName()
	{
		return null;
	}

	public MenuActionJavascriptAdvanced()
	{
	}

	public MenuActionJavascriptAdvanced(String aString)
	{
	}
}
