// Stand-in for the host's XPathLogicalPredicate: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPathLogicalPredicate extends com.onwbp.adaptation.xpath.XPathPredicateFilter
{

	public boolean isNotOperator()
	{
		return false;
	}
}
