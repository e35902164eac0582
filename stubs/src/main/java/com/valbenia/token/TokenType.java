// Stand-in for the host's TokenType: only the members this module calls.
package com.valbenia.token;

public class TokenType
{

	public static final TokenType UI = new TokenType();
}
