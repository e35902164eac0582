// Stand-in for the host's DcsScopeSpecForHome: only the members this module calls.
package com.onwbp.adaptation;

public class DcsScopeSpecForHome
{

	public void excludeDataSet(com.onwbp.adaptation.AdaptationName dataSetName, boolean isValuesExcluded, boolean isRightsExcluded, boolean isHeaderExcluded)
	{
	}
}
