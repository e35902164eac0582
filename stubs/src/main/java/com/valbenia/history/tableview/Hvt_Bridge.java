// Stand-in for the host's Hvt_Bridge: only the members this module calls.
package com.valbenia.history.tableview;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.schema.definition.TNode;

public class Hvt_Bridge
{
	public static AdaptationTable getFunctionalTable(AdaptationTable aAdaptationTable)
	{
		return null;
	}

	public static boolean containsNonSupportedListByHistory_recursive(TNode aTNode)
	{
		return false;
	}

	public static boolean hasNonHistorizedFields_recursive(TNode aTNode)
	{
		return false;
	}

	public static TNode getFunctionalNodeForHistoryNode(TNode aTNode)
	{
		return null;
	}

	public static boolean isHistoryDeactivated_recursive(TNode aTNode)
	{
		return false;
	}

	public static boolean isNonSupportedList(TNode aTNode)
	{
		return false;
	}

	public static boolean isTableHistoryView(com.valbenia.schema.SchemaNode aTNode)
	{
		return false;
	}

	public static com.onwbp.adaptation.PrimaryKey getFunctionalPKFromHistoryRecord(com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}

	public static boolean isTableHistoryView(com.valbenia.schema.SchemaLocation aSchemaLocation)
	{
		return false;
	}
}
