// Stand-in for the host's ComparatorUtils: only the members this module calls.
package com.valbenia.ui.utils;

public class ComparatorUtils
{
	public static java.util.Comparator<com.onwbp.adaptation.AdaptationHome> getComparatorHomeByPolicy(com.onwbp.adaptation.AdaptationHomeSortPolicy aSortPolicy, com.onwbp.adaptation.AdaptationHomeSortPolicy aSecondSortPolicy, com.onwbp.base.text.DisplayPolicyImpl aDisplayPolicyImpl)
	{
		return null;
	}

	public static java.util.Comparator<String> getComparatorHomeNameByPolicy(com.onwbp.base.text.DisplayPolicyImpl aDisplayPolicy, com.valbenia.instance.Repository aRepository)
	{
		return null;
	}

	public static java.util.Comparator<com.onwbp.adaptation.Adaptation> getComparatorPurgedHomeByPurgeDate(boolean aBoolean)
	{
		return null;
	}
}
