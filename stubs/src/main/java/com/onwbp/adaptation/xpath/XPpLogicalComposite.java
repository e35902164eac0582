// Stand-in for the host's XPpLogicalComposite: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPpLogicalComposite extends com.onwbp.adaptation.xpath.XPathLogicalPredicate
{

	public com.onwbp.adaptation.xpath.XPathPredicateFilter getLeftPredicate()
	{
		return null;
	}

	public com.onwbp.adaptation.xpath.XPathPredicateFilter getRightPredicate()
	{
		return null;
	}
}
