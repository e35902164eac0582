// Stand-in for the host's AdaptationBridge: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.onwbp.base.schema.definition.Schema;
import com.valbenia.schema.Path;

public class AdaptationBridge
{
	public static DstDataset getDataset(Adaptation adaptation)
	{
		return null;
	}

	public static CfContent toCfContent(Adaptation aAdaptation)
	{
		return null;
	}

	public static CfOccurrence toCfOccurrence(Adaptation aAdaptation)
	{
		return null;
	}

	public static Schema getSchema(Adaptation anAdaptation)
	{
		return null;
	}

	public static boolean isEqualTerminalNodeOfRecords(Path aPath, Adaptation aAdaptation, Adaptation aAdaptation2)
	{
		return false;
	}

	public static com.onwbp.adaptation.CfInstance toCfInstance(com.onwbp.adaptation.Adaptation aAdaptation)
	{
		return null;
	}

	public static com.onwbp.adaptation.AdaptationReference generateFreeNameFromParent(com.onwbp.adaptation.AdaptationReference aParentDataSetReference, com.valbenia.cce.cache.dataspace.DspDataspace aDataspace)
	{
		return null;
	}
}
