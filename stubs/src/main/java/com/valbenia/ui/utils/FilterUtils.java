// Stand-in for the host's FilterUtils: only the members this module calls.
package com.valbenia.ui.utils;

public class FilterUtils
{

	public static boolean isNodeFilteredByPredicate(com.onwbp.base.schema.definition.TNode a0, com.onwbp.adaptation.xpath.XPathPredicateFilter a1, com.valbenia.schema.SchemaNode a2)
	{
		return false;
	}

	public static java.util.Set<com.onwbp.base.schema.definition.TNode> applyPrefilterToRecordContentHolder(com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful a0, com.onwbp.adaptation.xpath.XPathPredicateFilter a1, com.valbenia.schema.SchemaNode a2, boolean a3)
	{
		return null;
	}
}
