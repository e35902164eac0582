package com.valbenia.manager.core.filters.advancedSearch.common.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.UowCfProcedure;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0;

import java.util.Locale;

/**
 * Deal with all filter interactions with EBX databank (CRUD).
 */
public final class AdvancedSearchViewFilterService
{

	/**
	 * Save a filter.
	 *
	 * @param viewFilter
	 *            {@link AdvancedSearchViewFilter} view filter.
	 * @param locale
	 *            {@link Locale}
	 * @throws OperationException
	 *             {@link OperationException}
	 */
	public static void createViewFilter(AdvancedSearchViewFilter viewFilter, Locale locale) throws OperationException
	{
		// Final copy so that the anonymous procedure below can read the filter's fields.
		final AdvancedSearchViewFilter viewFilterSync = viewFilter;

		// Column values are set on a new-occurrence context, and the record is then created from
		// it. The filter's id field fills the Id column.
		Procedure updateProcedure = new Procedure()
		{
			@Override
			public void execute(ProcedureContext aContext) throws Exception
			{

				// Provides a valueContext to the filter main table in which every column is mapped with a viewFilter attribute.
				ValueContextForUpdate valueContext = aContext.getContextForNewOccurrence(viewFilterSync.filtersTable);

				// Filters Table Columns setter and mapping
				valueContext.setValue(viewFilterSync.id,
						ViewsPreferencesPaths_5_0._Preferences_TableFilters._Id);

				valueContext.setValue(viewFilterSync.xmlSchema,
						ViewsPreferencesPaths_5_0._Preferences_TableFilters._SchemaKey);

				valueContext.setValue(viewFilterSync.adaptationReference,
						ViewsPreferencesPaths_5_0._Preferences_TableFilters._DataSetReference);

				valueContext.setValue(viewFilterSync.label,
						ViewsPreferencesPaths_5_0._Preferences_TableFilters._Label);

				valueContext.setValue(viewFilterSync.owner,
						ViewsPreferencesPaths_5_0._Preferences_TableFilters._Owner);

				valueContext.setValue(viewFilterSync.quickSearch,
						ViewsPreferencesPaths_5_0._Preferences_TableFilters._QuickSearch);

				valueContext.setValue(viewFilterSync.targetTableName,
						ViewsPreferencesPaths_5_0._Preferences_TableFilters._TablePath);

				valueContext.setValue(viewFilterSync.xPathCriteria,
						ViewsPreferencesPaths_5_0._Preferences_TableFilters._Predicate);

				valueContext.setValue(viewFilterSync.filterMode,
						ViewsPreferencesPaths_5_0._Preferences_TableFilters._SimpleFilterMode);

				// Creates the filter into the filters main table.
				aContext.doCreateOccurrence(valueContext, viewFilterSync.filtersTable);
			}
		};

		// Errors come back as a return value instead of being thrown, and null means success. The
		// procedure runs on the home of the dataset holding the filters table, and any failure is
		// rethrown to the caller.
		OperationException execError = UowCfProcedure.execute(updateProcedure,(String)null, (AdaptationHome) viewFilter.filtersTable.getContainerAdaptation().getHome());
		if (execError != null)
		{
			throw execError;
		}
	}

	/**
	 * Update a filter using {@link UowCfProcedure}.
	 *
	 * @param adaptationRecord
	 *            {@link Adaptation} dataset record.
	 * @param viewFilter
	 *            {@link AdvancedSearchViewFilter} view filter.
	 * @param locale
	 *            {@link Locale}
	 * @throws OperationException
	 *             {@link OperationException}
	 */
	public static void updateViewFilter(final Adaptation adaptationRecord,
			AdvancedSearchViewFilter viewFilter,
			Locale locale) throws OperationException
	{
		// Final copy for use inside the anonymous procedure.
		final AdvancedSearchViewFilter viewFilterSync = viewFilter;

		Procedure updateProcedure = new Procedure()
		{
			@Override
			public void execute(ProcedureContext aContext) throws Exception
			{
				// Necessary to (re-)open the record as an updatable occurrence.
				ValueContextForUpdate valueContext = aContext.getContext(adaptationRecord.getAdaptationName());

				// If no updatable context exists for the record, the procedure does nothing and
				// the update reports no error.
				if (valueContext != null)
				{
					// Only the quick search and the predicate are updated, others remain the same.
					valueContext.setValue(viewFilterSync.quickSearch,
							ViewsPreferencesPaths_5_0._Preferences_TableFilters._QuickSearch);

					valueContext.setValue(viewFilterSync.xPathCriteria,
							ViewsPreferencesPaths_5_0._Preferences_TableFilters._Predicate);

					// Apply changes.
					aContext.doModifyContent(adaptationRecord, valueContext);
				}

			}
		};

		// Same error handling as creation: a non-null result is rethrown.
		OperationException execError = UowCfProcedure.execute(updateProcedure,(String)null, (AdaptationHome) viewFilter.filtersTable.getContainerAdaptation().getHome());
		if (execError != null)
		{
			throw execError;
		}
	}

	/**
	 * Delete a filter using {@link UowCfProcedure}.
	 *
     * @param adaptationRecord
     *            {@link Adaptation} recordDataset Adaptation corresponding to the view filter to delete.
	 * @param viewFilter
	 *            {@link AdvancedSearchViewFilter} view filter to delete from databank.
	 * @throws OperationException
	 *             {@link OperationException}.
	 * @param adaptationTable
	 *            {@link AdaptationTable} containing the filters in EBX repository
	 * @param locale
	 *            {@link Locale}
	 */
	public static void deleteViewFilter(final Adaptation adaptationRecord,
			AdvancedSearchViewFilter viewFilter,
			AdaptationTable adaptationTable,
			Locale locale) throws OperationException
	{

		Procedure updateProcedure = new Procedure()
		{
			@Override
			// Delete the given filter.
			public void execute(ProcedureContext aContext) throws Exception
			{
					// The record is deleted by its adaptation name, so only the record argument
					// decides what is removed.
					aContext.doDelete(adaptationRecord.getAdaptationName(), false);
			}
		};

		// Here the home comes from the record's own container, not from the filter's table.
		OperationException execError = UowCfProcedure.execute(updateProcedure,(String)null, (AdaptationHome) adaptationRecord.getContainer().getHome());
		if (execError != null)
		{
			throw execError;
		}
	}

}
