// Stand-in for the host's AdaptationName: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationName
{
	public String getStringName()
	{
		return null;
	}

	public static AdaptationName forName(String aString)
	{
		return null;
	}
}
