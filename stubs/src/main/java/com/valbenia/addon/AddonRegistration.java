// Stand-in for the host's AddonRegistration: only the members this module calls.
package com.valbenia.addon;

public class AddonRegistration
{
	public com.onwbp.base.text.UserMessage getAddonDescription()
	{
		return null;
	}

	public java.lang.String getAddonFullVersion()
	{
		return null;
	}

	public boolean isNotProductionReady()
	{
		return false;
	}

	public java.lang.String getAddonFullProductVendorAndName(com.onwbp.boot.For aFor)
	{
		return null;
	}
	public String getAddonShortProductName()
	{
		return null;
	}
}
