// Stand-in for the host's Localization: only the members this module calls.
package com.onwbp.boot;

import java.util.Locale;

public class Localization
{
	public java.util.Locale getLocaleForLog()
	{
		return null;
	}

	public java.util.Locale getDefaultLocale()
	{
		return null;
	}

	public java.util.List<java.util.Locale> getLocales()
	{
		return java.util.Collections.emptyList();
	}

	public Locale getEnglish()
	{
		return null;
	}
	public boolean supportsLocale(java.util.Locale a)
	{
		return false;
	}
}
