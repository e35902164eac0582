// Stand-in for the host's DcsScopeSpecForHome: only the members this module calls.
package com.onwbp.adaptation;

public class DcsScopeSpecForHome
{

	public void excludeDataSet(com.onwbp.adaptation.AdaptationName a0, boolean a1, boolean a2, boolean a3)
	{
	}
}
