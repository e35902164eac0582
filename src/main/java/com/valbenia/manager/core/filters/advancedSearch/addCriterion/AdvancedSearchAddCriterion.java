/*
 * Answers a manager XML response request that adds one blank criterion line to the advanced
 * search. It marks every existing line as no longer additional, appends a new additional line
 * built from the line identifier in the request, and writes only the new line's component into the
 * response. Errors are logged with the builder and not rethrown. isUpdatingContext returns true,
 * which matches the change this handler makes to the search object held by the table context.
 */
package com.valbenia.manager.core.filters.advancedSearch.addCriterion;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.filters.typedFilter.QSAObjectRoot;
import com.valbenia.manager.core.filters.typedFilter.QSAStructuredSearch;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.schema.Path;

import java.util.List;

public final class AdvancedSearchAddCriterion extends UIHttpXmlResponseForManager
{
	@Override
	public final void doManagerResponse(final ManagerContext managerContext, final UIBuilder builder)
	{
		this.writeDocument(builder, () -> this.writeAdditionalCriterion(managerContext, builder));
	}

	private void writeAdditionalCriterion(final ManagerContext managerContext,
	                                      final UIBuilder builder)
	{
		// The identifier is an optional request parameter and is passed unchanged to the new line.
		final String lineIdentifier = builder
		        .getOptionalRequestParameterValue(FSMFilters.PARAMETERS.AdvancedSearch_LineIdentifier.getName());

		try
		{

			final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
			final QSAObject qsaObject = tableManagerContext.getQsaObject();

			final QSAObjectRoot root = qsaObject.getRoot();
			final List<QSAStructuredSearch> structuredSearchList = root.getStructuredSearch();

			// all the computed structured searches are not additional
			for (final QSAStructuredSearch item : structuredSearchList)
			{
				if (item == null)
				{
					continue;
				}
				item.setAdditional(false);
			}

			// we add an additional line
			final QSAStructuredSearch structuredSearch = QSAStructuredSearch
			        .createAdditionalStructuredSearch(lineIdentifier);
			structuredSearchList.add(structuredSearch);

			// we get the index of the new line in the table
			final int index = qsaObject.getRoot().getStructuredSearch().size() - 1;

			final UIComponentChangingValue component = qsaObject.getComponent(builder,
			        Path.SELF.add(QSAObject.ROOT).add(QSAObject.Root.STRUCTURED_SEARCH)
			                .addIndex(index));

			component.doResponse(builder);

		}
		catch (final Exception ex)
		{
			// Any failure, such as a missing table context, is logged against the builder, and the
			// response keeps whatever was written before the failure.
			VM.log.kernelError("Error while adding advanced search criteria block", ex, builder);
		}


	}

	@Override
	protected boolean isUpdatingContext()
	{
		return true;
	}

}
