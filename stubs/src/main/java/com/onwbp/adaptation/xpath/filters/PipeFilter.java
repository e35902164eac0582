// Stand-in for the host's PipeFilter: only the members this module calls.
package com.onwbp.adaptation.xpath.filters;

import com.onwbp.adaptation.AdaptationFilter;
import java.util.List;

public class PipeFilter
{
	public static AdaptationFilter build(List<AdaptationFilter> aList)
	{
		return null;
	}
}
