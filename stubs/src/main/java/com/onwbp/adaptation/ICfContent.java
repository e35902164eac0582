// Stand-in for the host's ICfContent: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.cce.cache.dataset.DstDataset;

public interface ICfContent extends com.onwbp.adaptation.Adaptation
{
	default DstDataset getDataset()
	{
		return null;
	}
}
