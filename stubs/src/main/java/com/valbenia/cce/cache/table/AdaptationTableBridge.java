// Stand-in for the host's AdaptationTableBridge: only the members this module calls.
package com.valbenia.cce.cache.table;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.schema.definition.TNode;

public class AdaptationTableBridge
{
	public static boolean isLargeTable(AdaptationTable aAdaptationTable)
	{
		return false;
	}

	public static boolean hasBeenValidated(com.onwbp.adaptation.AdaptationTable aTable)
	{
		return false;
	}

	public static int getViewCount(AdaptationTable adaptationTable)
	{
		return 0;
	}

	public static boolean isTargetTableAvailable(TNode aTNode, AdaptationTable anAdaptationTable)
	{
		return false;
	}

	public static boolean isTextSearchDisabledBecauseOfPotentialCostForField(TNode aTNode, AdaptationTable anAdaptationTable)
	{
		return false;
	}

	public static boolean isRelationalTable(AdaptationTable anAdaptationTable)
	{
		return false;
	}
	public static com.valbenia.cce.cache.table.CfTableFunction getTableFunction(com.onwbp.adaptation.AdaptationTable a)
	{
		return null;
	}
	public static boolean isRecordDefinedForPrimaryKeyString(String a, com.onwbp.adaptation.AdaptationTable b)
	{
		return false;
	}
	public static com.onwbp.adaptation.Adaptation lookupFirstRecordMatchingPredicateString(String a, boolean b, com.onwbp.adaptation.AdaptationTable c)
	{
		return null;
	}

	public static com.onwbp.adaptation.Adaptation getContainer(com.onwbp.adaptation.AdaptationTable aTable)
	{
		return null;
	}
}
