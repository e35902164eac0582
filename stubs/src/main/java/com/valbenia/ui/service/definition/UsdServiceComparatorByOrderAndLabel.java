// Stand-in for the host's UsdServiceComparatorByOrderAndLabel: only the members this module calls.
package com.valbenia.ui.service.definition;

import com.onwbp.base.text.DisplayPolicyImpl;

public class UsdServiceComparatorByOrderAndLabel implements java.util.Comparator<UsdService>
{
	public UsdServiceComparatorByOrderAndLabel(DisplayPolicyImpl aDisplayPolicyImpl)
	{
	}

	@Override
	public int compare(UsdService aService, UsdService anotherService)
	{
		return 0;
	}
}
