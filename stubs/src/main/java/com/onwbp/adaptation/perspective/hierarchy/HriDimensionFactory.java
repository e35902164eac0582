// Stand-in for the host's HriDimensionFactory: only the members this module calls.
package com.onwbp.adaptation.perspective.hierarchy;

import com.onwbp.adaptation.AdaptationTable;

public class HriDimensionFactory
{
	public void expandLevel(HriDimensionLevel hriDimensionLevel)
	{
	}

	public HriDimensionFactory()
	{
	}

	public HriDimensionFactory(AdaptationTable aAdaptationTable)
	{
	}
}
