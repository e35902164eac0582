// Stand-in for the host's XMLQuasiResourceBundle: only the members this module calls.
package com.onwbp.base.misc;

public class XMLQuasiResourceBundle
{
	public static void resetCache()
	{
	}
}
