// Stand-in for the host's UITableCellStyleHandler: only the members this module calls.
package com.valbenia.ui;

public class UITableCellStyleHandler
{
	public static class BackgroundRepeat
	{
		public static final BackgroundRepeat REPEAT = null;

		public static final BackgroundRepeat REPEAT_X = null;

		public static final BackgroundRepeat REPEAT_Y = null;

		public static final BackgroundRepeat NO_REPEAT = null;
	}

	public boolean isEmpty()
	{
		return false;
	}

	public String getBackgroundColor()
	{
		return null;
	}

	public String getBackgroundImage()
	{
		return null;
	}

	public String getBackgroundPosition()
	{
		return null;
	}

	public UITableCellStyleHandler.BackgroundRepeat getBackgroundRepeat()
	{
		return null;
	}
}
