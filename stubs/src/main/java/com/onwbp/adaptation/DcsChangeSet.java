// Stand-in for the host's DcsChangeSet: only the members this module calls.
package com.onwbp.adaptation;

public class DcsChangeSet
{
	public Object release()
	{
		return null;
	}

	public void setLeftHome(com.valbenia.cce.cache.dataspace.DspDataspace leftHome)
	{
	}

	public com.valbenia.service.comparison.DifferenceBetweenHomes getDcsDiffHome()
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationHome getRightHome()
	{
		return null;
	}
}
