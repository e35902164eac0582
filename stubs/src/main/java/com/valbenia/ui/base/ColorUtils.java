// Stand-in for the host's ColorUtils: only the members this module calls.
package com.valbenia.ui.base;

public class ColorUtils
{
	public static Object getMixOfColors(String a, String b, float c)
	{
		return null;
	}

	public static String getBrighterColor(String a0, float a1)
	{
		return null;
	}

	public static int[] getRGBFromHTMLHexaColor(String a0)
	{
		return null;
	}

	public static String getTransparentColor(String a0, float a1)
	{
		return null;
	}

	public static Object getDarkerColor(String a0, float a1)
	{
		return null;
	}

	public static boolean isColorWellFormatted(String a0)
	{
		return false;
	}
}
