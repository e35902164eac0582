// Stand-in for the host's PpvPerspectiveTheme: only the members this module calls.
package com.valbenia.ui.perspective.internal;

public class PpvPerspectiveTheme
{

	public static Integer getAssociatedBrightnessValueOrNull(com.valbenia.schema.Path a0, com.onwbp.adaptation.Adaptation a1)
	{
		return null;
	}

	public static final String COLOR_BRIGHTNESS_MEDIUM = null;

	public static final String COLOR_BRIGHTNESS_LIGHT = null;

	public static final String COLOR_BRIGHTNESS_DARK = null;

	public static String getColorValue(Object a0, com.onwbp.adaptation.Adaptation a1)
	{
		return null;
	}

	public static String getAssociatedBrightnessValueBLackOrWhite(Object a0, com.onwbp.adaptation.Adaptation a1)
	{
		return null;
	}

	public static String getAssociatedBrightnessValue3Shades(Object a0, com.onwbp.adaptation.Adaptation a1)
	{
		return null;
	}

	public static String getAssociatedBrightnessValue3Shades(Object a0, com.onwbp.adaptation.Adaptation a1, String a2, String a3, String a4)
	{
		return null;
	}

	public static String getColorValueOrTransparentIfNull(Object a0, com.onwbp.adaptation.Adaptation a1)
	{
		return null;
	}
}
