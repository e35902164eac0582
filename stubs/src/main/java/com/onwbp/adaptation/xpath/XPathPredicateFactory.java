// Stand-in for the host's XPathPredicateFactory: only the members this module calls.
package com.onwbp.adaptation.xpath;

import com.onwbp.base.schema.definition.TNode;

public class XPathPredicateFactory
{
	public static XPathPredicateFilter createAnd(QuickSearchFilter aQuickSearchFilter, XPathPredicateFilter aXPathPredicateFilter)
	{
		return null;
	}

	public static XPathPredicateFilter create(String aString, TNode aTNode)
	{
		return null;
	}

	public static XPathPredicateFilter create(String aString, TNode aTNode, org.jaxen.SimpleVariableContext aVariableContext)
	{
		return null;
	}
	public static com.onwbp.adaptation.xpath.XPathAtomicPredicate createStringEquals(com.onwbp.base.schema.definition.TNode a, String b)
	{
		return null;
	}
	public static com.onwbp.adaptation.xpath.XPpAtomicStringEnhanced createStringEnhancedTextSearch(com.onwbp.base.schema.definition.TNode a, String b, com.onwbp.adaptation.xpath.filters.SearchFilterContext c)
	{
		return null;
	}
}
