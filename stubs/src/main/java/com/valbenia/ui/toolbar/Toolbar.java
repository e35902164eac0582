// Stand-in for the host's Toolbar: only the members this module calls.
package com.valbenia.ui.toolbar;

public class Toolbar
{
	public ToolbarActionButton addActionButton(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
		return null;
	}

	public ToolbarActionButton addActionButton(String aLabel)
	{
		return null;
	}
}
