// Stand-in for the host's XPathExpressionHelper: only the members this module calls.
package com.valbenia.schema;

public class XPathExpressionHelper
{
	public static String encodeLiteralStringWithDelimiters(String aString)
	{
		return null;
	}
}
