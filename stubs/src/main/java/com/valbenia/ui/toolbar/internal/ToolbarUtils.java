// Stand-in for the host's ToolbarUtils: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class ToolbarUtils
{
	public static String buildJSMenuActionForTable(String aString, String aString2, String aString3, Object aObject, java.util.List<Integer> aNumbersOfRequiredSelectedRecords, boolean bValue)
	{
		return null;
	}

	public static String buildJSMenuActionForTable(String aString, String aString2, String aString3, Object aObject, int aNumberOfRequiredSelectedRecords, boolean bValue)
	{
		return null;
	}

	public static String buildJSMenuActionForTable(String aServiceLabel, String aURL, int aNumberOfRequiredSelectedRecords)
	{
		return null;
	}

	public static String buildJSMenuActionForTable(String aServiceLabel, String aURL, String aTableName, java.util.List<Integer> aSelectionModes)
	{
		return null;
	}
}
