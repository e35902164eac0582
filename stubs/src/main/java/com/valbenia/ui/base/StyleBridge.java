// Stand-in for the host's StyleBridge: only the members this module calls.
package com.valbenia.ui.base;

public class StyleBridge
{
	public static com.valbenia.ui.base.Size.Unit getUnit(com.valbenia.ui.base.Size a)
	{
		return null;
	}
	public static String getValue(com.valbenia.ui.base.Size a)
	{
		return null;
	}

	public enum CSSProperty
	{
		WIDTH, HEIGHT, MIN_WIDTH, MIN_HEIGHT
	}

	public static String buildCSSAttribute(com.valbenia.ui.base.Size a, CSSProperty b)
	{
		return null;
	}
}
