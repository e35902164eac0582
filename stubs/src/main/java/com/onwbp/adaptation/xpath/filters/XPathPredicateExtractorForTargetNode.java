// Stand-in for the host's XPathPredicateExtractorForTargetNode: only the members this module calls.
package com.onwbp.adaptation.xpath.filters;

public class XPathPredicateExtractorForTargetNode
{

	public com.onwbp.adaptation.xpath.XPathAtomicPredicate getXPathAtomicPredicateOrNull()
	{
		return null;
	}

	public XPathPredicateExtractorForTargetNode()
	{
	}

	public XPathPredicateExtractorForTargetNode(com.onwbp.adaptation.AdaptationFilter a0, com.onwbp.base.schema.definition.TNode a1, com.valbenia.schema.SchemaNode a2)
	{
	}
}
