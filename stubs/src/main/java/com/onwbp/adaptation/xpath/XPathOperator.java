// Stand-in for the host's XPathOperator: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPathOperator
{
	public String toXML()
	{
		return null;
	}
}
