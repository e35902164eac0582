// Stand-in for the host's ObjectKey: only the members this module calls.
package com.valbenia.userservice;

public class ObjectKey
{
	public static ObjectKey forName(String string)
	{
		return null;
	}

	public java.lang.String getName()
	{
		return null;
	}
}
