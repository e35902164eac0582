/*
 * Answers a request for one advanced search line. It finds the line whose identifier matches the
 * request parameter, resets that line's operator to the default computed from the table context,
 * and writes the line's operator and values components into the response. Errors are logged with
 * the builder and not rethrown. isUpdatingContext returns true because the operator change is kept
 * in the table context's search object.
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
import com.valbenia.schema.Step;

import java.util.List;

/**
 * Resets the operator of an advanced search line to its default and returns its operator and values blocks.
 */
public final class AdvancedSearchFetchCriterion extends UIHttpXmlResponseForManager
{

	@Override
	public void doManagerResponse(final ManagerContext managerContext, final UIBuilder builder)
	{
		this.writeDocument(builder, () -> this.writeCriterion(managerContext, builder));
	}

	private void writeCriterion(final ManagerContext managerContext, final UIBuilder builder)
	{
		final String lineId = builder
		        .getOptionalRequestParameterValue(FSMFilters.PARAMETERS.AdvancedSearch_LineIdentifier.getName());

		try
		{

			final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
			final QSAObject qsaObject = tableManagerContext.getQsaObject();

			final QSAObjectRoot root = qsaObject.getRoot();
			final List<QSAStructuredSearch> structuredSearchList = root.getStructuredSearch();

			// index counts every entry, nulls included, so it stays equal to the list position;
			// for [a, null, b] with lineId matching b, it ends at 2. lineId is the receiver of
			// equals, so the request is expected to carry the identifier.
			int index = 0;
			for (final QSAStructuredSearch structuredSearch : structuredSearchList)
			{
				if (structuredSearch != null && lineId.equals(structuredSearch.getLineId()))
				{
					// The operator is replaced before anything is rendered, so the fragments
					// written below show the reset operator.
					structuredSearch
					        .setOperator(structuredSearch.getDefaultOperator(managerContext.getTableManagerContext()));
					break;
				}
				index++;
			}
			// The operator fragment comes before the values fragment, and each is written inside
			// its own div.
			AdvancedSearchFetchCriterion.writeFragment(builder, qsaObject, index, QSAObject.Root.StructuredSearch.OPERATOR);
			AdvancedSearchFetchCriterion.writeFragment(builder, qsaObject, index, QSAObject.Root.StructuredSearch.VALUES);

		}
		catch (final Exception ex)
		{
			VM.log.kernelError("Error while adding advanced search criteria block", ex, builder);
		}


	}

	/**
	 * Builds the path root, structured search, [index], then the given step, and renders that one
	 * component wrapped in a div.
	 */
	private static void writeFragment(final UIBuilder builder,
	                                  final QSAObject qsaObject,
	                                  final int index,
	                                  final Step fragmentStep)
	{
		final Path fragmentPath = Path.SELF.add(QSAObject.ROOT)
		        .add(QSAObject.Root.STRUCTURED_SEARCH)
		        .addIndex(index)
		        .add(fragmentStep);
		final UIComponentChangingValue component = qsaObject.getComponent(builder, fragmentPath);
		builder.add("<div>");
		component.doResponse(builder);
		builder.add("</div>");
	}

	@Override
	protected boolean isUpdatingContext()
	{
		return true;
	}

}
