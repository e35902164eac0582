// Stand-in for the host's TServiceComparatorByOrderAndLabel: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.onwbp.base.text.DisplayPolicyImpl;

public class TServiceComparatorByOrderAndLabel implements java.util.Comparator<Object>
{
	public TServiceComparatorByOrderAndLabel(DisplayPolicyImpl aDisplayPolicyImpl)
	{
	}

	@Override
	public int compare(Object aService, Object anotherService)
	{
		return 0;
	}
}
