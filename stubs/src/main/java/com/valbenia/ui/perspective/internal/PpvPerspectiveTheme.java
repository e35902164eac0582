// Stand-in for the host's PpvPerspectiveTheme: only the members this module calls.
package com.valbenia.ui.perspective.internal;

public class PpvPerspectiveTheme
{

	public static Integer getAssociatedBrightnessValueOrNull(com.valbenia.schema.Path a0, com.onwbp.adaptation.Adaptation a1)
	{
		return null;
	}

	public static final com.valbenia.ui.perspective.internal.PpvPerspectiveTheme COLOR_BRIGHTNESS_MEDIUM = null;

	public static final com.valbenia.ui.perspective.internal.PpvPerspectiveTheme COLOR_BRIGHTNESS_LIGHT = null;

	public static final String COLOR_BRIGHTNESS_DARK = null;
}
