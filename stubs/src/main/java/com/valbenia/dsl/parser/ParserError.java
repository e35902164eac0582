// Stand-in for the host's ParserError: only the members this module calls.
package com.valbenia.dsl.parser;

public class ParserError
{
	public String getMessage()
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
