// Stand-in for the host's CfKey: only the members this module calls.
package com.onwbp.adaptation;

public class CfKey
{
	public static AdaptationName parse(String aString)
	{
		return null;
	}
}
