// Stand-in for the host's SearchStrategyDeclaration: only the members this module calls.
package com.valbenia.search.strategy;

public class SearchStrategyDeclaration
{
	public java.util.List<com.onwbp.adaptation.xpath.XPoAtomic> getSupportedXPathOperators()
	{
		return null;
	}

	public SearchStrategyKey getStrategyKey()
	{
		return null;
	}

	public static SearchStrategyDeclaration forKey(SearchStrategyKey aKey)
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getUserLabel()
	{
		return null;
	}
}
