// Stand-in for the host's DspDataspace: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.cce.cache.dataset.DstDataset;
import java.util.List;

public class DspDataspace extends AdaptationHome
{
	public List<DstDataset> _findAllRootDatasets()
	{
		return null;
	}
}
