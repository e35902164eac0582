// Stand-in for the host's UUID: only the members this module calls.
package com.onwbp.base.misc;

public class UUID
{
	public static UUID createWithRandomRepositoryId()
	{
		return null;
	}

	public String format()
	{
		return null;
	}
}
