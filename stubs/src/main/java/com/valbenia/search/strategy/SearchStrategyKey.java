// Stand-in for the host's SearchStrategyKey: only the members this module calls.
package com.valbenia.search.strategy;

public class SearchStrategyKey
{
	public static SearchStrategyKey forName(String aString)
	{
		return null;
	}
}
