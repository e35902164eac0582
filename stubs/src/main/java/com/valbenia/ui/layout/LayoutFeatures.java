// Stand-in for the host's LayoutFeatures: only the members this module calls.
package com.valbenia.ui.layout;

public class LayoutFeatures
{
	public static boolean isHtmlTagEnabled()
	{
		return false;
	}

	public static boolean isDeviceEnabled()
	{
		return false;
	}

	public static boolean isWithScriptEnabled()
	{
		return false;
	}

	public static boolean isResourceBlockEnabled()
	{
		return false;
	}
}
