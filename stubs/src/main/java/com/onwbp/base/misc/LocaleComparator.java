// Stand-in for the host's LocaleComparator: only the members this module calls.
package com.onwbp.base.misc;

import java.util.Locale;

public class LocaleComparator
{
	public LocaleComparator()
	{
	}

	public LocaleComparator(Locale aLocale)
	{
	}
}
