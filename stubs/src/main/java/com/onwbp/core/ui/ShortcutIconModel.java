// Stand-in for the host's ShortcutIconModel: only the members this module calls.
package com.onwbp.core.ui;

public class ShortcutIconModel
{
	public static void addShortcutIcon(String aString, com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
	}
}
