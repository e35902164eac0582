// Stand-in for the host's TokenRepository: only the members this module calls.
package com.valbenia.token;

public class TokenRepository
{
	public static com.valbenia.token.TokenRepository getTokenRepository(com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public java.util.Set<java.lang.String> getTokenIds()
	{
		return null;
	}

	public void revokeToken(java.lang.String string)
	{
	}

	public com.valbenia.token.TokenData getToken(java.lang.String string)
	{
		return null;
	}
}
