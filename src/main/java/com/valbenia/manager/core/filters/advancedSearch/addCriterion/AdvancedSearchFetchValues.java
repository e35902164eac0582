/*
 * Answers a request for the values block of one advanced search line. It finds the line whose
 * identifier matches the request parameter and writes that line's values component, without
 * changing the search object. Errors are logged against the builder and not rethrown. Unlike the
 * add-criterion and fetch-criterion handlers, it does not override isUpdatingContext.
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

/**
 * Returns the values block of a line in advanced search
 */
public final class AdvancedSearchFetchValues extends UIHttpXmlResponseForManager
{

	@Override
	public void doManagerResponse(final ManagerContext managerContext, final UIBuilder builder)
	{
		this.writeDocument(builder, () -> this.writeValues(managerContext, builder));
	}

	private void writeValues(final ManagerContext managerContext, final UIBuilder builder)
	{
		final String lineId = builder
		        .getOptionalRequestParameterValue(FSMFilters.PARAMETERS.AdvancedSearch_LineIdentifier.getName());

		try
		{

			final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
			final QSAObject qsaObject = tableManagerContext.getQsaObject();

			final QSAObjectRoot root = qsaObject.getRoot();
			final List<QSAStructuredSearch> structuredSearchList = root.getStructuredSearch();

			// This is the same position search as in the fetch-criterion handler: nulls are
			// counted, so index matches the list position, and a match in the third entry gives
			// index 2.
			int index = 0;
			for (final QSAStructuredSearch structuredSearch : structuredSearchList)
			{
				if (structuredSearch != null && lineId.equals(structuredSearch.getLineId()))
				{
					break;
				}
				index++;
			}

			// The path ends with the VALUES step, so only that block of the line is rendered, not
			// its operator.
			final UIComponentChangingValue component = qsaObject.getComponent(builder,
			        Path.SELF.add(QSAObject.ROOT).add(QSAObject.Root.STRUCTURED_SEARCH).addIndex(index)
			                .add(QSAObject.Root.StructuredSearch.VALUES));

			component.doResponse(builder);

		}
		catch (final Exception ex)
		{
			// Failures, including a missing table context, are logged rather than propagated.
			VM.log.kernelError("Error while adding advanced search criteria block", ex, builder);
		}


	}

}
