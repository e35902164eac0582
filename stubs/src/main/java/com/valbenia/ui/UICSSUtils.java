// Stand-in for the host's UICSSUtils: only the members this module calls.
package com.valbenia.ui;

public class UICSSUtils
{
	public static String getFieldWidth(int value)
	{
		return null;
	}
}
