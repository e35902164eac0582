// Stand-in for the host's FourPointsMergeSpec: only the members this module calls.
package com.valbenia.service.comparison.merge;

import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.service.comparison.DifferenceBetweenHomes;

public class FourPointsMergeSpec
{
	public DspDataspace getSourceRightPart()
	{
		return null;
	}

	public DspDataspace getTargetRightPart()
	{
		return null;
	}

	public boolean isSafeMerge()
	{
		return false;
	}

	public DifferenceBetweenHomes getSourceChanges()
	{
		return null;
	}

	public DifferenceBetweenHomes getTargetChanges()
	{
		return null;
	}
}
