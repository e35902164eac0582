// Stand-in for the host's XPathPredicateExtractorForTargetNode: only the members this module calls.
package com.onwbp.adaptation.xpath.filters;

public class XPathPredicateExtractorForTargetNode
{

	public com.onwbp.adaptation.xpath.XPathAtomicPredicate getXPathAtomicPredicateOrNull()
	{
		return null;
	}
}
