package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Configuration of a dimension level in a hierarchical view configuration
 */
public final class UIHriDimensionLevelConfigurationSpec
{
	/**
	 * Keyed by locale. Only locales that were set explicitly have an entry.
	 */
	private final Map<Locale, String> labelExpressions = new HashMap<>();
	private XPsPredicateSpec predicateSpec;
	private XPsPredicateSpec jointPredicateSpec;
	private Path orderingNodePath;
	private RequestSortCriteria sortCriteria;

	/**
	 * Returns null when no expression was set for this exact locale. There is no fallback to a
	 * parent or default locale.
	 */
	public final String getLevelLabelExpressionForLocale(Locale aLocale)
	{
		if (!labelExpressions.containsKey(aLocale))
		{
			// No expression or not currently computed
			return null;
		}
		return labelExpressions.get(aLocale);
	}

	/**
	 * Sets level label for given locale
	 * @param labelExpression
	 * @param aLocale
	 */
	public final void setLevelLabelExpressionForLocale(String labelExpression, Locale aLocale)
	{
		// A later call for the same locale replaces the earlier expression. A null expression is
		// stored as given, and the getter then returns null.
		labelExpressions.put(aLocale, labelExpression);
	}

	public final XPsPredicateSpec getPredicateSpec()
	{
		return predicateSpec;
	}

	public final void setPredicateSpec(XPsPredicateSpec predicateSpec)
	{
		this.predicateSpec = predicateSpec;
	}

	public final XPsPredicateSpec getJointPredicateSpec()
	{
		return jointPredicateSpec;
	}

	public final void setJointPredicateSpec(XPsPredicateSpec jointPredicateSpec)
	{
		this.jointPredicateSpec = jointPredicateSpec;
	}

	public final Path getOrderingNodePath()
	{
		return orderingNodePath;
	}

	/**
	 * Sets ordering node path for current level.<br/>
	 * Must be set if {@link #setSortCriteria(RequestSortCriteria)} is specified
	 * @param orderingNodePath
	 */
	public final void setOrderingNodePath(Path orderingNodePath)
	{
		this.orderingNodePath = orderingNodePath;
	}

	public final RequestSortCriteria getSortCriteria()
	{
		return sortCriteria;
	}

	/**
	 * Sets sort criteria for current level
	 * If specified in the definition of the LEAF level of the dimension, provided criteria will be used as main ordering<br/>
	 * if not specified {@link #setOrderingNodePath(Path)} must be set.<br/>
	 * If specified in another dimension level, sort criteria must contain :<br/>
	 * <ul>
	 * <li>a reference to columns from the dimension table of the defined dimension (using ORef path § 'table path')</li>
	 * <li>a reference to columns from the LEAF level table, using the ORef path 'link to child'/'table path']</li>
	 * </ul>
	 * @param sortCriteria
	 */
	public final void setSortCriteria(RequestSortCriteria sortCriteria)
	{
		this.sortCriteria = sortCriteria;
	}
}
