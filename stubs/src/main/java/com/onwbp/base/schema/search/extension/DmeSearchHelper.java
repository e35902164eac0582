// Stand-in for the host's DmeSearchHelper: only the members this module calls.
package com.onwbp.base.schema.search.extension;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.search.template.SearchTemplate;
import com.valbenia.ui.UIFormLabelSpec;
import java.util.List;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import java.util.stream.Stream;

public class DmeSearchHelper
{
	public static boolean isValidStrategyKey(String aString)
	{
		return false;
	}

	public static Adaptation getStrategyRecordOrNull(Adaptation anAdaptation)
	{
		return null;
	}

	public static UIFormLabelSpec getTemplateLabelSpec(SearchTemplate aSearchTemplate, UIBuilder anUIBuilder)
	{
		return null;
	}

	public static TblTable lookupStrategyTableOrNull(Adaptation anAdaptation)
	{
		return null;
	}

	public static List<String> getStrategyNamesForNode(TblTable aTblTable, TNode aTNode)
	{
		return null;
	}

	public static UserMessage computeStrategyLabel(Adaptation anAdaptation, String aString)
	{
		return null;
	}

	public static AdaptationTable lookupAssociationTableOrNull(Adaptation anAdaptation)
	{
		return null;
	}

	public static String getPKPredicateForAssociation(String aString, String aString2)
	{
		return null;
	}

	public static Stream<Adaptation> streamRecords(TblTable aTblTable, String aString, boolean aBoolean)
	{
		return null;
	}

	public static com.valbenia.search.strategy.SearchStrategyDeclaration getDefaultStrategyOrNull(com.onwbp.base.schema.definition.TNode aNode)
	{
		return null;
	}
}
