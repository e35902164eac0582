// Stand-in for the host's CfInstance: only the members this module calls.
package com.onwbp.adaptation;

public class CfInstance
{
	public Object getAdaptationInstance()
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationReference getReference()
	{
		return null;
	}
}
