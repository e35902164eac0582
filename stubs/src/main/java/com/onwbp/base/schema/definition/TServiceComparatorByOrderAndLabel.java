// Stand-in for the host's TServiceComparatorByOrderAndLabel: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.onwbp.base.text.DisplayPolicyImpl;

public class TServiceComparatorByOrderAndLabel
{
	public TServiceComparatorByOrderAndLabel(DisplayPolicyImpl aDisplayPolicyImpl)
	{
	}
}
