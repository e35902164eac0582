// Stand-in for the host's XPsFormulaSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsFormulaSpec
{
	public String toXPathExpression()
	{
		return null;
	}

	public String getRawformula()
	{
		return null;
	}
}
