package com.valbenia.manager.core.filters.advancedSearch.common.filter;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.perspective.views.ViewCriteria;
import com.onwbp.base.misc.UUID;
import com.onwbp.base.text.bean.Label;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.manager.core.context.ManagerContext;

import java.util.Locale;

/**
 * Java Bean for the filters in EBX repository.
 */
public final class AdvancedSearchViewFilter
{
   /**
    * Filters table in which the filter is saved.
    */
   protected AdaptationTable filtersTable;

	/**
	 * Filter identifier.
	 */
	protected String id;

	/**
	 * XMLSchema name.
	 */
	protected String xmlSchema;

	/**
	 * Adaptation Reference name.
	 */
	protected String adaptationReference;

	/**
	 * Filter label.
	 */
	protected Label label;

	/**
	 * Owner {@link String}: reference of the user who created the filter.
	 */
	protected String owner;

	/**
	 * Quick Search {@link String} exactly like it was configured by current user.
	 */
	protected String quickSearch;

	/**
	 * Target table name.
	 */
	protected String targetTableName;

	/**
	 * criteria for search.
	 */
	protected ViewCriteria xPathCriteria;

	/**
	 * Filter Mode.
	 */
	protected String filterMode;

	/**
	 * Default constructor.
	 */
	public AdvancedSearchViewFilter()
	{
	}

	/**
	 * Constructor with data.
	 *
	 * @param managerContext
	 *            {@link ManagerContext} manager context
	 * @param locale
	 *            {@link Locale}
	 * @param label
	 *            {@link Label} filter label.
	 * @param criteria
	 *            {@link String} encoded criteria for filter. Must be exactly what displayed by filter after selection.
	 * @param predicate
	 *            {@link String} xPath predicate.
	 * @param filtersTable
	 *            {@link AdaptationTable} table in which the filter is saved.
	 */
	public AdvancedSearchViewFilter(ManagerContext managerContext,
			Locale locale,
			Label label,
			String criteria,
			String predicate,
			AdaptationTable filtersTable)
	{

		// Table of the current context. Its schema, dataset and path identify which table the
		// filter applies to.
		TblTable adaptationTable=managerContext.getTableManagerContext().getTable();
	

		// Generate the filter primary key according to EBX UUID generation model.
		this.id = UUID.createWithRandomRepositoryId().format();

		// Retrieve its XMLSchema.
		this.xmlSchema = adaptationTable.
			getTableOccurrenceRootNode().
			getSchema().
			getCanonicalUniqueName();

		// Internal name of the dataset containing the table.
		this.adaptationReference = adaptationTable
			.getContainerAdaptation().
			getTreeReference().
			getStringName();

		// Other members settings.
		this.label = label;
		// The owner is the formatted reference of the user in the given context, that is, the
		// creator of the filter.
		this.owner = managerContext.getUserReference().format();
		// Kept verbatim, because the constructor contract requires the exact text the filter
		// displays after selection.
		this.quickSearch = criteria;
		this.targetTableName = adaptationTable.getTablePath().format();
		// The raw xPath predicate is wrapped so that it can be written to the predicate column.
		this.xPathCriteria = new ViewCriteria(predicate);
		// New filters are always created in simple mode; this value goes to the simple filter mode
		// column.
		this.filterMode = "Simple mode";
		this.filtersTable=filtersTable;
	}

}
