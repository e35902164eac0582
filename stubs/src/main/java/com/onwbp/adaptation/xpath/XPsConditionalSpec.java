// Stand-in for the host's XPsConditionalSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsConditionalSpec implements com.onwbp.adaptation.xpath.XPsSpec
{
	public static XPsConditionalSpec deserialize(String string, Object object)
	{
		return null;
	}
}
