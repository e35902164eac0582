// Stand-in for the host's CfInstance: only the members this module calls.
package com.onwbp.adaptation;

public class CfInstance
{
	public com.onwbp.adaptation.Adaptation getAdaptationInstance()
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationReference getReference()
	{
		return null;
	}

	public com.valbenia.cce.cache.dataspace.DspDataspace getHome()
	{
		return null;
	}
}
