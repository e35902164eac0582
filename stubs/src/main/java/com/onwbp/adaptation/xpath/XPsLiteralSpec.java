// Stand-in for the host's XPsLiteralSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsLiteralSpec extends com.onwbp.adaptation.xpath.XPsExpressionSpec implements com.onwbp.adaptation.xpath.XPsSpec
{
	public String getLiteralExpression()
	{
		return null;
	}
}
