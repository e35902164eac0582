// Stand-in for the host's UITableCellStyleHandler: only the members this module calls.
package com.valbenia.ui;

public class UITableCellStyleHandler
{
	public static class BackgroundRepeat
	{
	}
}
