// Stand-in for the host's AddonActivation: only the members this module calls.
package com.valbenia.addon;

public class AddonActivation
{
	public boolean isDisabled()
	{
		return false;
	}

	public Object getDisabledReason()
	{
		return null;
	}

	public static boolean isRegistered(java.lang.String string, com.valbenia.instance.Repository repository)
	{
		return false;
	}
}
