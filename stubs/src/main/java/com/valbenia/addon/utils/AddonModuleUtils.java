// Stand-in for the host's AddonModuleUtils: only the members this module calls.
package com.valbenia.addon.utils;

import java.util.List;
import java.util.Locale;

public class AddonModuleUtils
{
	public static List<Locale> getAddonLocalesInDMA()
	{
		return null;
	}

	public static Locale getPreferredLocaleInDMA()
	{
		return null;
	}
}
