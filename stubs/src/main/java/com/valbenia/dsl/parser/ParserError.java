// Stand-in for the host's ParserError: only the members this module calls.
package com.valbenia.dsl.parser;

import com.onwbp.base.text.UserMessage;

public class ParserError
{
	public UserMessage getMessage()
	{
		return null;
	}

	public int getLine()
	{
		return 0;
	}

	public int getPosInLine()
	{
		return 0;
	}
}
