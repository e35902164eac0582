// Stand-in for the host's DifferenceHelper: only the members this module calls.
package com.valbenia.service.comparison;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;

public class DifferenceHelper
{
	public static DifferenceBetweenOccurrences compareOccurrences(Adaptation aAdaptation, Adaptation aAdaptation2, boolean bValue, boolean bValue2)
	{
		return null;
	}

	public static DifferenceBetweenHomes compareHomes(AdaptationHome aAdaptationHome, AdaptationHome aAdaptationHome2, boolean bValue)
	{
		return null;
	}

	public static com.valbenia.service.comparison.Difference compareInstances(com.onwbp.adaptation.CfContent aCfContent, com.onwbp.adaptation.Adaptation aAdaptation, boolean isResolved)
	{
		return null;
	}

	public static com.valbenia.service.comparison.DifferenceBetweenTables compareAdaptationTables(com.valbenia.cce.cache.table.TblTable aTblTable, com.onwbp.adaptation.AdaptationTable aAdaptationTable, boolean isResolved)
	{
		return null;
	}
}
