// Stand-in for the host's UIButtonSpecMenuBridge: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecMenuBridge
{
	public static boolean isFixedWidth(com.valbenia.ui.UIButtonSpecMenu a)
	{
		return false;
	}

	public static void setFixedWidth(com.valbenia.ui.UIButtonSpecMenu aUIButtonSpecMenu, boolean aBoolean)
	{
	}
}
