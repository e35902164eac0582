// Stand-in for the host's ICfContent: only the members this module calls.
package com.onwbp.adaptation;

import com.onwbp.base.schema.definition.Schema;
import com.valbenia.cce.cache.dataset.DstDataset;

public interface ICfContent extends com.onwbp.adaptation.Adaptation
{
	default Schema getSchema()
	{
		return null;
	}

	default DstDataset getDataset()
	{
		return null;
	}

	default com.valbenia.cce.cache.dataspace.DspDataspace getHome()
	{
		return null;
	}
}
