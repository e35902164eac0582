// Stand-in for the host's LocaleUtils: only the members this module calls.
package com.onwbp.base.misc;

public class LocaleUtils
{
	public static java.util.Locale parseLocale(java.lang.String string)
	{
		return null;
	}
}
