// Stand-in for the host's JsFunctionCall: only the members this module calls.
package com.valbenia.ui.base;

public class JsFunctionCall
{
	public static com.valbenia.ui.base.JsFunctionCall on(String aString)
	{
		return null;
	}

	public static com.valbenia.ui.base.JsFunctionCall on(java.lang.String string, java.lang.String string2)
	{
		return null;
	}
	public String getFunctionName()
	{
		return null;
	}
	public String getArgument()
	{
		return null;
	}

	public JsFunctionCall paramPlain(String aParameter)
	{
		return this;
	}
}
