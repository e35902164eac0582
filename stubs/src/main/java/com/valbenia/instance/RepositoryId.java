// Stand-in for the host's RepositoryId: only the members this module calls.
package com.valbenia.instance;

public class RepositoryId
{
	public static RepositoryId createRandomly()
	{
		return null;
	}

	public static final Object PATTERN = null;

	public String formatToHexString()
	{
		return null;
	}
}
