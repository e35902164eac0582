// Stand-in for the host's UITableCellUtils: only the members this module calls.
package com.valbenia.ui;

public class UITableCellUtils
{
	public static void setCellContentWithButtonOnRight(String a, com.valbenia.ui.UIButtonSpec b, com.onwbp.core.ui.UIBuilder c)
	{
	}
}
