// Stand-in for the host's FilterUtils: only the members this module calls.
package com.valbenia.ui.utils;

public class FilterUtils
{

	public static boolean isNodeFilteredByPredicate(com.onwbp.base.schema.definition.TNode node, com.onwbp.adaptation.xpath.XPathPredicateFilter predicateFilter, com.valbenia.schema.SchemaNode tableNode)
	{
		return false;
	}

	public static java.util.Set<com.onwbp.base.schema.definition.TNode> applyPrefilterToRecordContentHolder(com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful contentHolder, com.onwbp.adaptation.xpath.XPathPredicateFilter prefilter, com.valbenia.schema.SchemaNode tableNode, boolean isDuplicatingRecord)
	{
		return null;
	}
}
