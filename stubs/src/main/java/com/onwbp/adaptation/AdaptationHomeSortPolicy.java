// Stand-in for the host's AdaptationHomeSortPolicy: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationHomeSortPolicy
{
	public static final AdaptationHomeSortPolicy SORT_BY_LABEL_ASC = null;

	public static final AdaptationHomeSortPolicy SORT_BY_CREATION_DESC = null;

	public static final AdaptationHomeSortPolicy SORT_BY_CREATION_ASC = null;

	public static com.onwbp.adaptation.AdaptationHomeSortPolicy getBranchChildrenPolicy(com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return null;
	}

	public com.onwbp.base.text.bean.Label getLabel()
	{
		return null;
	}
}
