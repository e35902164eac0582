// Stand-in for the host's UserReference: only the members this module calls.
package com.valbenia.service;

public class UserReference extends com.valbenia.service.Profile
{
	public java.lang.String getUserId()
	{
		return null;
	}

	public String getLabel()
	{
		return null;
	}

	public static com.valbenia.service.UserReference forUser(String userId)
	{
		return null;
	}
}
