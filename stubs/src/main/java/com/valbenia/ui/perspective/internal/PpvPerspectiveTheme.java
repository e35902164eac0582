// Stand-in for the host's PpvPerspectiveTheme: only the members this module calls.
package com.valbenia.ui.perspective.internal;

public class PpvPerspectiveTheme
{

	public static Integer getAssociatedBrightnessValueOrNull(com.valbenia.schema.Path path, com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}

	public static final String COLOR_BRIGHTNESS_MEDIUM = null;

	public static final String COLOR_BRIGHTNESS_LIGHT = null;

	public static final String COLOR_BRIGHTNESS_DARK = null;

	public static String getColorValue(Object path, com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}

	public static String getAssociatedBrightnessValueBLackOrWhite(Object path, com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}

	public static String getAssociatedBrightnessValue3Shades(Object path, com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}

	public static String getAssociatedBrightnessValue3Shades(Object path, com.onwbp.adaptation.Adaptation adaptation, String colorOnLight, String colorOnMedium, String colorOnDark)
	{
		return null;
	}

	public static String getColorValueOrTransparentIfNull(Object path, com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}
}
