// Stand-in for the host's ColorUtils: only the members this module calls.
package com.valbenia.ui.base;

public class ColorUtils
{
	public static Object getMixOfColors(String a, String b, float c)
	{
		return null;
	}

	public static String getBrighterColor(String color, float percentageOfWhite)
	{
		return null;
	}

	public static int[] getRGBFromHTMLHexaColor(String color)
	{
		return null;
	}

	public static String getTransparentColor(String color, float transparency)
	{
		return null;
	}

	public static Object getDarkerColor(String color, float percentageOfBlack)
	{
		return null;
	}

	public static boolean isColorWellFormatted(String color)
	{
		return false;
	}
}
