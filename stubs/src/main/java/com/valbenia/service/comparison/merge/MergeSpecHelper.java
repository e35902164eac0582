// Stand-in for the host's MergeSpecHelper: only the members this module calls.
package com.valbenia.service.comparison.merge;

import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.onwbp.adaptation.AdaptationHome;

public class MergeSpecHelper
{
	public static FourPointsMergeSpec createBranchSafeMergeToTemporaryBranch(DspDataspace aDspDataspace, DspDataspace aDspDataspace2)
	{
		return null;
	}

	public static FourPointsMergeSpec createBranchMergeToParent(AdaptationHome aAdaptationHome)
	{
		return null;
	}

	public static FourPointsMergeSpec createBranchSafeMergeToParent(AdaptationHome aAdaptationHome)
	{
		return null;
	}
}
