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

	public XPathPredicateExtractorForTargetNode(com.onwbp.adaptation.AdaptationFilter filter, com.onwbp.base.schema.definition.TNode tNode, com.valbenia.schema.SchemaNode schemaNode)
	{
	}
}
