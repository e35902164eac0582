// Stand-in for the host's TblTable: only the members this module calls.
package com.valbenia.cce.cache.table;

import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;

public class TblTable extends com.onwbp.adaptation.AdaptationTable
{
	public com.onwbp.base.schema.definition.TNodeRoot getTableOccurrenceRootNode()
	{
		return null;
	}

	public void resetValidationReport()
	{
	}

	public CfContent getContainerAdaptation()
	{
		return null;
	}

	public com.valbenia.cce.cache.dataset.DstDataset getDataset()
	{
		return null;
	}

	public AdaptationHome getTableHome()
	{
		return null;
	}

	public AdaptationReference getDatasetReference()
	{
		return null;
	}

	public String toPublicReference()
	{
		return null;
	}
}
