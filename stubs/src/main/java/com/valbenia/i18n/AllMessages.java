// Stand-in for the host's AllMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class AllMessages
{
	public static String getBundleAlias(String aBundleName)
	{
		return null;
	}
}
