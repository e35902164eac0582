// Stand-in for the host's DimensionLevelConfigurationHelper: only the members this module calls.
package com.valbenia.view.hierarchy.dimension;

import com.valbenia.hierarchy.DimensionLevel;
import java.util.List;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.valbenia.schema.Path;
import com.valbenia.ui.UILabelRendererExpression;
import java.util.Locale;

public class DimensionLevelConfigurationHelper
{
	public static List<TNode> getOrderingFieldCandidates(DimensionLevel dimensionLevel)
	{
		return new java.util.ArrayList<>();
	}

	public static boolean isOrderingFieldPathValid(Path aPath, DimensionLevel aDimensionLevel)
	{
		return false;
	}

	public static void setLocalizedExpressionForLabel(String aString, Locale aLocale, DimensionLevel aDimensionLevel)
	{
	}

	public static void setOrderingFieldPath(Path aPath, DimensionLevel aDimensionLevel)
	{
	}

	public static void setSortCriteria(RequestSortCriteria aRequestSortCriteria, DimensionLevel aDimensionLevel)
	{
	}

	public static void setPredicateSpec(XPsPredicateSpec aXPsPredicateSpec, DimensionLevel aDimensionLevel)
	{
	}

	public static void setJoinPredicateSpec(XPsPredicateSpec aXPsPredicateSpec, DimensionLevel aDimensionLevel)
	{
	}

	public static UILabelRendererExpression getLocalizedLabelExpression(Locale aLocale, DimensionLevel aDimensionLevel)
	{
		return null;
	}

	public static XPsPredicateSpec getPredicateSpec(DimensionLevel aDimensionLevel)
	{
		return null;
	}

	public static XPsPredicateSpec getJoinPredicateSpec(DimensionLevel aDimensionLevel)
	{
		return null;
	}

	public static com.valbenia.ui.UILabelRendererExpression getDefaultLabelExpression(com.valbenia.hierarchy.DimensionLevel aLevel)
	{
		return null;
	}
}
