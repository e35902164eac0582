// Stand-in for the host's XPathPredicateParser: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPathPredicateParser
{
	public static void validatePredicateExpression(String aString)
	{
	}

	public static boolean isPredicateExpressionValid(String aString)
	{
		return false;
	}
}
