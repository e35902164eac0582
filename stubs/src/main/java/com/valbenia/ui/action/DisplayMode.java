// Stand-in for the host's DisplayMode: only the members this module calls.
package com.valbenia.ui.action;

public class DisplayMode
{
	public static com.valbenia.ui.action.DisplayMode workspace()
	{
		return null;
	}

	public boolean isResizable()
	{
		return false;
	}

	public int getWidth()
	{
		return 0;
	}

	public int getHeight()
	{
		return 0;
	}
}
