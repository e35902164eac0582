// Stand-in for the host's HierarchyUtils: only the members this module calls.
package com.valbenia.view.hierarchy;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.DimensionLevel;

public class HierarchyUtils
{
	public static Adaptation getMemberRecordForXpathExpression(Member aMember, String aString)
	{
		return null;
	}

	public static DimensionLevel getNewlyCreatedRecordTargetLevel(Member aMember, String aString)
	{
		return null;
	}
}
