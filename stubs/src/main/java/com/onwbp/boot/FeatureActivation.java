// Stand-in for the host's FeatureActivation: only the members this module calls.
package com.onwbp.boot;

public class FeatureActivation
{
	public boolean isEnabled()
	{
		return false;
	}

	public boolean isDisabled()
	{
		return false;
	}
}
