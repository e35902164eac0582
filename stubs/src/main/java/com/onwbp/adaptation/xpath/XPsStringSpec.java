// Stand-in for the host's XPsStringSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsStringSpec extends com.onwbp.adaptation.xpath.XPsLiteralSpec
{
	public XPsStringSpec(String aString, boolean aBoolean)
	{
	}

	public XPsStringSpec(String aString)
	{
	}
}
