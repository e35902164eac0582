// Stand-in for the host's AddonModuleBridge: only the members this module calls.
package com.valbenia.addon;

import com.onwbp.base.repository.ModuleName;

public class AddonModuleBridge
{
	public static com.valbenia.addon.AddonRegistration getAddonModuleInfo(ModuleName aModuleName)
	{
		return null;
	}
}
