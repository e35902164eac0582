// Stand-in for the host's UsdServiceComparatorByOrderAndLabel: only the members this module calls.
package com.valbenia.ui.service.definition;

import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.DisplayPolicyImpl;

public class UsdServiceComparatorByOrderAndLabel
{
	public UsdServiceComparatorByOrderAndLabel(DisplayPolicy aDisplayPolicy)
	{
	}

	public UsdServiceComparatorByOrderAndLabel(DisplayPolicyImpl aDisplayPolicyImpl)
	{
	}
}
