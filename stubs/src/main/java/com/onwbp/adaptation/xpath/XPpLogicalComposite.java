// Stand-in for the host's XPpLogicalComposite: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPpLogicalComposite extends com.onwbp.adaptation.xpath.XPathLogicalPredicate
{

	public Object getLeftPredicate()
	{
		return null;
	}

	public Object getRightPredicate()
	{
		return null;
	}
}
