// Stand-in for the host's XPathPredicateFilter: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPathPredicateFilter implements com.onwbp.adaptation.AdaptationFilter
{
	public static boolean validPredicateOrThrowXPathException(String aString)
	{
		return false;
	}

	public String toXPathExpression()
	{
		return null;
	}

	public boolean isLogical()
	{
		return false;
	}

	public boolean isAtomic()
	{
		return false;
	}
}
