// Stand-in for the host's AllMessages: only the members this module calls.
package com.valbenia.i18n;

public class AllMessages
{
	public static String getBundleAlias(String aBundleName)
	{
		return null;
	}
}
