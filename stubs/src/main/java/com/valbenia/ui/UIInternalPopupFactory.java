// Stand-in for the host's UIInternalPopupFactory: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.ui.UIBuilder;

public class UIInternalPopupFactory
{
	public static class Option
	{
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

	public static Object getSystemLargeSizeHostedClose(String aString)
	{
		return null;
	}

	public static Object getResizableRestrainedToMinDimension(String aString, int iValue, int iValue2, UIBuilder aUIBuilder)
	{
		return null;
	}
	public static String getExportResult(String a)
	{
		return null;
	}
}
