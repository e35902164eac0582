// Stand-in for the host's FeaturesActivation: only the members this module calls.
package com.onwbp.boot;

public class FeaturesActivation
{
	public com.onwbp.boot.FeatureActivation getDataSet_CreateRootFromModule()
	{
		return null;
	}

	public com.onwbp.boot.FeatureActivation getDataSet_CreateRootFromURI()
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

	public com.valbenia.service.AccessRule HIDDEN_ON_CLOUD_OR_SIMPLIFIED_PERSPECTIVE;
}
