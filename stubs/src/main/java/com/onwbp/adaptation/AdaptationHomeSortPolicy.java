// Stand-in for the host's AdaptationHomeSortPolicy: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationHomeSortPolicy
{
	public static final AdaptationHomeSortPolicy SORT_BY_LABEL_ASC = new AdaptationHomeSortPolicy();

	public static final AdaptationHomeSortPolicy SORT_BY_CREATION_DESC = new AdaptationHomeSortPolicy();

	public static final AdaptationHomeSortPolicy SORT_BY_CREATION_ASC = new AdaptationHomeSortPolicy();

	public static com.onwbp.adaptation.AdaptationHomeSortPolicy getBranchChildrenPolicy(com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return null;
	}

	public com.onwbp.base.text.bean.Label getLabel()
	{
		return null;
	}
}
