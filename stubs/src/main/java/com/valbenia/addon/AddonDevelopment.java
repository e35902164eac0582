// Stand-in for the host's AddonDevelopment: only the members this module calls.
package com.valbenia.addon;

public class AddonDevelopment
{
	public static boolean isInternalAddonDevelopmentEnvironment()
	{
		return false;
	}
}
