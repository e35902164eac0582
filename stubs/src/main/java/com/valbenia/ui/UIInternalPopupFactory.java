// Stand-in for the host's UIInternalPopupFactory: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.ui.UIBuilder;

public class UIInternalPopupFactory
{
	public static class Option
	{
		public static final String IS_CLOSE_BUTTON_DISPLAYED = null;

		public static final String IS_RESIZABLE = null;
	}

	public static String getLargeSizeHostedClose(String aString)
	{
		return null;
	}

	public static String getLargeSize(String aString)
	{
		return null;
	}

	public static String getMediumSize(String aString)
	{
		return null;
	}

	public static String getSystemLargeSizeHostedClose(String aString)
	{
		return null;
	}

	public static String getResizableRestrainedToMinDimension(String aString, int iValue, int iValue2, UIBuilder aUIBuilder)
	{
		return null;
	}
	public static String getExportResult(String a)
	{
		return null;
	}

	public static String get(String aURL, int aWidth, int aHeight)
	{
		return null;
	}

	public static String getMediumSizeHostedClose(String aURL, javax.json.JsonObject anOptions)
	{
		return null;
	}

	public static String get(String aURL, int aWidth, int aHeight, javax.json.JsonObject anOptions)
	{
		return null;
	}
}
