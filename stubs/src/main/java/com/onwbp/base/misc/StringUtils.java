// Stand-in for the host's StringUtils: only the members this module calls.
package com.onwbp.base.misc;

public class StringUtils
{
	public static boolean isEmpty(String string)
	{
		return string == null || string.isEmpty();
	}

	public static boolean isNotEmpty(String string)
	{
		return !isEmpty(string);
	}

	public static boolean isWhiteSpace(String aString)
	{
		return false;
	}

	public static String getOrDefault(String aValue, String aDefault)
	{
		return null;
	}

	public static String toSafeString(String aString)
	{
		return null;
	}
}
