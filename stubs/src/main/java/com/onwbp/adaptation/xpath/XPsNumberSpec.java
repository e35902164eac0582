// Stand-in for the host's XPsNumberSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsNumberSpec extends com.onwbp.adaptation.xpath.XPsLiteralSpec
{
	public XPsNumberSpec(String aString)
	{
	}
}
