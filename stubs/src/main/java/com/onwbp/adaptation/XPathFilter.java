// Stand-in for the host's XPathFilter: only the members this module calls.
package com.onwbp.adaptation;

public class XPathFilter
{
	public static XPathFilter newFilter(String aString)
	{
		return null;
	}

	public static XPathFilter newFilter(boolean bValue, String aString)
	{
		return null;
	}
}
