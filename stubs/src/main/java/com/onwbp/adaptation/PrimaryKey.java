// Stand-in for the host's PrimaryKey: only the members this module calls.
package com.onwbp.adaptation;

public class PrimaryKey
{
	public static PrimaryKey parseString(String aString)
	{
		return null;
	}

	public java.lang.String format()
	{
		return null;
	}
}
