// Stand-in for the host's FeaturesActivation: only the members this module calls.
package com.onwbp.boot;

public class FeaturesActivation
{
	public Object getDataSet_CreateRootFromModule()
	{
		return null;
	}

	public Object getDataSet_CreateRootFromURI()
	{
		return null;
	}

	public com.onwbp.boot.FeatureActivation getHistoryActivation()
	{
		return null;
	}

	public com.onwbp.boot.FeatureActivation getRelationalModeActivation()
	{
		return null;
	}

	public Object HIDDEN_ON_CLOUD_OR_SIMPLIFIED_PERSPECTIVE;
}
