// Stand-in for the host's TokenData: only the members this module calls.
package com.valbenia.token;

public class TokenData
{
	public com.valbenia.service.UserReference getUserReference()
	{
		return null;
	}

	public java.util.Date getExpirationTime()
	{
		return null;
	}

	public java.lang.String getUserLogin()
	{
		return null;
	}

	public java.lang.String getPublicId()
	{
		return null;
	}

	public java.lang.String getIpAddressOnCreation()
	{
		return null;
	}

	public com.valbenia.token.TokenType getTokenType()
	{
		return null;
	}
}
