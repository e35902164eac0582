// Stand-in for the host's XPathExpressionUtils: only the members this module calls.
package com.valbenia.view.xpath.utils;

public class XPathExpressionUtils
{
	public static String extractPredicateExpression(String aString)
	{
		return null;
	}

	public static String buildXPathExpression(String aString, String aString2)
	{
		return null;
	}
}
