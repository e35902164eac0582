// Stand-in for the host's JsonResourceBundle: only the members this module calls.
package com.valbenia.i18n;

public class JsonResourceBundle
{
	public static void resetCache()
	{
	}
}
