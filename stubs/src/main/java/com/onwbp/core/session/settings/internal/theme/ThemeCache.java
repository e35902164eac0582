// Stand-in for the host's ThemeCache: only the members this module calls.
package com.onwbp.core.session.settings.internal.theme;

public class ThemeCache
{

	public static void changeThemesTimestamp(int version)
	{
	}
}
