// Stand-in for the host's StyleBridge: only the members this module calls.
package com.valbenia.ui.base;

public class StyleBridge
{
	public static String getUnit(com.valbenia.ui.base.Size a)
	{
		return null;
	}
	public static String getValue(com.valbenia.ui.base.Size a)
	{
		return null;
	}
}
