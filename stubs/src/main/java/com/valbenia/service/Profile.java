// Stand-in for the host's Profile: only the members this module calls.
package com.valbenia.service;

public class Profile
{
	public static final Profile EVERYONE = new Profile();

	public static Profile parse(String string)
	{
		return null;
	}

	public boolean isUserReference()
	{
		return false;
	}

	public boolean isBuiltIn()
	{
		return false;
	}

	public boolean isBuiltInAdministrator()
	{
		return false;
	}

	public String format()
	{
		return null;
	}

	public static final Profile ADMINISTRATOR = new Profile();
}
