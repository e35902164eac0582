// Stand-in for the host's XPsExpressionSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsExpressionSpec
{
	public boolean isFormula()
	{
		return false;
	}

	public String toXPathExpression()
	{
		return null;
	}
}
