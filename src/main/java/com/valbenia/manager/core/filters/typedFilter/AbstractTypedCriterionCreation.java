/*
 * Handles an Ajax request that adds a typed criterion to a simple search filter and answers with
 * an Ajax response document. doManagerResponse fixes the order: it reads the filter index, turns
 * on buffered writing, asks the subclass for the new criterion, registers it only when needed,
 * lets the subclass render it, then wraps the buffered script and markup in the response. The
 * three abstract hooks run in that order, so buildCriterionResponse always runs after any
 * registration of the same criterion.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

public abstract class AbstractTypedCriterionCreation extends UIHttpXmlResponseForManager {

	@Override
	public final void doManagerResponse(final ManagerContext managerContext,
			final UIBuilder builder) {

		final AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();

		try {

			// The filter index is retrieved from the Ajax request method
			final String filterIndex =
					builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);

			// Flush operation
			builder.enableBufferedWriting(true);

			// We generate the new criterion to add
			final SSFCriterionWrapper filterComponent =
					this.getNewTypedCriterion(managerContext, builder);

			final UISimpleSearchFilter uiSimpleSearchFilter =
					UISimpleFilterHelper.getSimpleSearchFilterById(filterIndex, managerContext);

			// In modification mode, only criteria whose id the simple context reports as new are
			// registered; outside modification mode, every generated criterion is registered.
			final boolean isNewCriterion =
					uiSimpleSearchFilter.getSimpleContext().isNewCriterion(filterComponent.getId());

			// In case of new creation, we must register the criterion
			if (!uiSimpleSearchFilter.isModificationMode() || isNewCriterion) {

				this.registerNewTypedCriterion(filterComponent, managerContext, builder);
			}

			// In all cases, we display it.
			this.buildCriterionResponse(filterComponent, filterIndex, managerContext, builder);

			responseBuilder.addJavascript(
					builder.getJSBufferContent() + builder.getJSExtensionBufferContent());
			responseBuilder.setStandardRequestResponseDocument(builder.getBufferContent(), true);
		} catch (Exception ex) {
			VM.log.kernelError("Error while writing Simple Filter component", ex, builder);
		} finally {
			// Buffered writing is switched off even after a logged exception, so the builder
			// leaves buffered mode before the document is added below.
			builder.enableBufferedWriting(false);
		}
		// After a failure, the response holds only what was set before the exception, possibly
		// nothing, and that document is still added.
		builder.add(responseBuilder.getDocumentAsString());
	}

	protected abstract SSFCriterionWrapper getNewTypedCriterion(
			final ManagerContext managerContext, final UIBuilder builder);

	protected abstract void registerNewTypedCriterion(SSFCriterionWrapper filterComponent,
			final ManagerContext managerContext, final UIBuilder builder);

	protected abstract void buildCriterionResponse(final SSFCriterionWrapper filterComponent,
			final String filterIndex, final ManagerContext managerContext, final UIBuilder builder);

}
