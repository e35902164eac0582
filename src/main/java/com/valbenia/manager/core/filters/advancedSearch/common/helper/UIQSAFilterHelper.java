package com.valbenia.manager.core.filters.advancedSearch.common.helper;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathFilter;
import com.onwbp.base.text.bean.Label;
import com.onwbp.core.session.AbstractManagerContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0;

import java.util.ArrayList;
import java.util.List;

/**
 * This utility class manages the Quick Search Advanced filters.
 *
 */
public final class UIQSAFilterHelper {

	/**
	 * This static constant {@link XPathFilter} is used to select the Advanced Quick Search filters
	 * by owner.
	 *
	 */
	public static final XPathFilter SELECT_FILTERS_BY_OWNER = XPathFilter
			.newFilter("./schemaKey=$schemaKey and ./dataSetReference=$dataSetReference and ./tablePath=$tablePath and ./owner=$owner");

	/**
	 * Return the View Filter table.
	 *
	 * @param abstractManagerContext
	 *          The Advanced Quick Search panel context.
	 * @return The {@link AdaptationTable} for the table "View filter".
	 */
	public static AdaptationTable getViewFiltersTable(final AbstractManagerContext abstractManagerContext) {
		// The filters live in the current preferences data set found through the repository, so
		// they are stored as preference records rather than in the user's data.
		final Adaptation userFiltersTable = (new TableViewFactory(abstractManagerContext.getRepository())).findCurrentPreferencesAdaptation();
		final AdaptationTable viewTable = userFiltersTable.getTable(ViewsPreferencesPaths_5_0._Preferences_TableFilters.getPathInSchema());
		return viewTable;
	}

	/**
	 * Return the list of the {@link Label} of the filters for the current manager context
	 *
	 * @param managerContext
	 *          The current manager context context
	 * @return The list of the filters managed in the current context.
	 */
	public static List<Label> getFiltersLabelsForTable(final ManagerContext managerContext) {
		// The four filter parameters come from the table currently open in this context, so only
		// filters saved for that exact schema, data set, table and user are listed.
		final AdaptationTable targetTable = getViewFiltersTable(managerContext);
		final Request request = targetTable.createRequest();
		request.setXPathFilter(SELECT_FILTERS_BY_OWNER);
		// Each parameter name must match a $name used in SELECT_FILTERS_BY_OWNER; a missing or
		// misspelled one leaves that condition unbound.
		request.setXPathParameter("schemaKey", managerContext.getTableManagerContext().getTable().getContainerAdaptation().getSchema().getCanonicalUniqueName());
		request.setXPathParameter("dataSetReference",
				managerContext.getTableManagerContext().getTable().getContainerAdaptation().getTreeReference().getStringName());
		request.setXPathParameter("tablePath",
				managerContext.getTableManagerContext().getTable().getTablePath().format());
		request.setXPathParameter("owner", managerContext.getUserReference().format());
		final List<Label> labels = new ArrayList<>();
		Adaptation userFilter = null;
		// Try-with-resources closes the result even if reading a label fails; an open result would
		// keep holding its resources.
		try (RequestResult resultResult = request.execute()) {
			while ((userFilter = resultResult.nextAdaptation()) != null) {
				labels.add((Label) userFilter.get(ViewsPreferencesPaths_5_0._Preferences_TableFilters._Label));
			}
		}
		// Empty when the user has saved no filter for this table; labels come back in the order
		// the request returns the records.
		return labels;
	}

	/**
	 * Retrieves the {@link Adaptation} filter for the current userReference and the specified {@link Label}
	 * label.
	 *
	 * @param managerContext
	 *          The Advanced Quick Search panel context.
	 * @param tablePath The path of the table
	 * @param schemaKey The schema key
	 * @param dataSetReference The data set reference
	 * @param label The label of the filter to find.
	 *
	 * @return The filter with the specified label, or <code>null</code> if no filter match.
	 */
	public static Adaptation getFilterForTableAndLabel(final ManagerContext managerContext, final String tablePath, final String schemaKey,
			final String dataSetReference,
			final Label label) {
		// Unlike getFiltersLabelsForTable, the table coordinates are given by the caller, so
		// filters of a table other than the current one can be found.
		final AdaptationTable targetTable = getViewFiltersTable(managerContext);
		final Request request = targetTable.createRequest();
		request.setXPathFilter(SELECT_FILTERS_BY_OWNER);
		request.setXPathParameter("schemaKey", schemaKey);
		request.setXPathParameter("dataSetReference", dataSetReference);
		request.setXPathParameter("tablePath", tablePath);
		request.setXPathParameter("owner", managerContext.getUserReference().format());
		Adaptation userFilter = null;
		try (RequestResult resultResult = request.execute()) {
			while ((userFilter = resultResult.nextAdaptation()) != null) {
				final Label filterLabel = (Label) userFilter.get(ViewsPreferencesPaths_5_0._Preferences_TableFilters._Label);
				// Labels are compared with equalsToLabel rather than equals, and the first
				// matching record wins if several share a label.
				if (label.equalsToLabel(filterLabel)) {
					// we found the one
					return userFilter;
				}
			}
		}
		// Reached when the owner has no filter with this label.
		return null;
	}

	/**
	 * Returns the {@link Adaptation} filter for the specified primary key.
	 *
	 * @param primaryKey
	 *          The primary key of the filter to load.
	 * @param managerContext specific context of the table manager.
	 * @return The filter with the specified primary key, or <code>null</code> if no filter match.
	 */
	public static Adaptation getFilterByPrimaryKey(final ManagerContext managerContext, final String primaryKey) {
		final AdaptationTable table = getViewFiltersTable(managerContext);
		// The key string must be in the format PrimaryKey.parseString accepts; no owner check is
		// made here, unlike the label lookup.
		final PrimaryKey pKey = PrimaryKey.parseString(primaryKey);
		final Adaptation record = table.lookupAdaptationByPrimaryKey(pKey);
		return record;
	}

}
