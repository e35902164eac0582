// Stand-in for the host's SearchStrategyKey: only the members this module calls.
package com.valbenia.search.strategy;

import com.onwbp.base.text.UserMessage;

public class SearchStrategyKey
{
	public static SearchStrategyKey forName(String aString)
	{
		return null;
	}

	public static final SearchStrategyKey CODE = new SearchStrategyKey();

	public String format()
	{
		return null;
	}

	public UserMessage getStrategyName()
	{
		return null;
	}
}
