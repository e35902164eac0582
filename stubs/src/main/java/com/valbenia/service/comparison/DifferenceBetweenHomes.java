// Stand-in for the host's DifferenceBetweenHomes: only the members this module calls.
package com.valbenia.service.comparison;

import com.onwbp.adaptation.AdaptationName;
import java.util.List;
import com.onwbp.adaptation.AdaptationHome;

public class DifferenceBetweenHomes extends com.valbenia.service.comparison.Difference
{
	public ExtraInstanceOnLeft getExtraInstanceOnLeft(AdaptationName aAdaptationName)
	{
		return null;
	}

	public ExtraInstanceOnRight getExtraInstanceOnRight(AdaptationName aAdaptationName)
	{
		return null;
	}

	public DifferenceBetweenInstances getDeltaInstance(AdaptationName aAdaptationName)
	{
		return null;
	}

	public List<ExtraInstanceOnRight> getExtraInstancesOnRight()
	{
		return null;
	}

	public List<DifferenceBetweenInstances> getDeltaInstances()
	{
		return null;
	}

	public List<ExtraInstanceOnLeft> getExtraInstancesOnLeft()
	{
		return null;
	}

	public AdaptationHome getHomeOnRight()
	{
		return null;
	}

	public AdaptationHome getHomeOnLeft()
	{
		return null;
	}
}
