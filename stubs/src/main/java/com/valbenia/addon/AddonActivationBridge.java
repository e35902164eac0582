// Stand-in for the host's AddonActivationBridge: only the members this module calls.
package com.valbenia.addon;

public class AddonActivationBridge
{
	public static com.valbenia.addon.AddonActivation getActivation(com.onwbp.base.repository.ModuleName a, com.valbenia.instance.Repository b)
	{
		return null;
	}
}
