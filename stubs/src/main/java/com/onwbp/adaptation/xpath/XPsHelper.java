// Stand-in for the host's XPsHelper: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsHelper
{
	public static boolean isXMLExpression(String string)
	{
		return false;
	}

	public static boolean isConditionalExpression(String string)
	{
		return false;
	}
}
