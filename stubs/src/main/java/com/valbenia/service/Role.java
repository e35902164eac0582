// Stand-in for the host's Role: only the members this module calls.
package com.valbenia.service;

public class Role extends com.valbenia.service.Profile
{
	public boolean isBuiltInEveryone()
	{
		return false;
	}
}
