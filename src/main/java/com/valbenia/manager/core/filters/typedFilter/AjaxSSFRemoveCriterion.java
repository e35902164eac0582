/*
 * Handles the Ajax request that removes one criterion, given by its position, from the block
 * currently being edited in a simple search filter. The order matters: the edited block is reset
 * if it has no children, the criterion is unregistered from the block then current, its parameter
 * is dropped from the prevalidating components, and the filter is prevalidated so its spec and
 * filtering reflect the removal. Buffered script and markup form the Ajax response.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

public final class AjaxSSFRemoveCriterion extends UIHttpXmlResponseForManager {

	@Override
	public void doManagerResponse(final ManagerContext managerContext, final UIBuilder builder) {

		final AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();

		try {

			final String filterIndex =
					builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);

			// The position of the unregistering criterion
			final String criteriaPosition = builder
					.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.SSF_CriterionPosition);

			// Flush operation
			builder.enableBufferedWriting(true);

			final UISimpleSearchFilter uiSimpleSearchFilter =
					UISimpleFilterHelper.getSimpleSearchFilterById(filterIndex, managerContext);

			final SSFLogicalBlockWrapper currentlyEditedBlock =
					uiSimpleSearchFilter.getSsfCurrentlyEditedBlock();

			// The edited block is fetched again below instead of reusing this variable, so after a
			// reset the unregistering uses whatever block the filter then reports.
			if (currentlyEditedBlock.getChildren() == null
					|| currentlyEditedBlock.getChildren().size() <= 0) {

				// If there is no children, we must reset the edited block
				uiSimpleSearchFilter.getSimpleContext().resetCurrentlyEditedBlock();
			}

			final SSFCriterionWrapper removedTypedCriterion =
					uiSimpleSearchFilter.unregisterUITypedObject(
							uiSimpleSearchFilter.getSsfCurrentlyEditedBlock(), criteriaPosition);

			// This unregister the Criterion
			if (removedTypedCriterion != null)
				builder.unregisterPrevalidatingComponent(
						removedTypedCriterion.getParameterName());

			// Prevalidation that will regenerate the filter spec && filtering based on this spec
			uiSimpleSearchFilter.prevalidateFilter(builder);

			responseBuilder.addJavascript(
					builder.getJSBufferContent() + builder.getJSExtensionBufferContent());
			responseBuilder.setStandardRequestResponseDocument(builder.getBufferContent(), true);
		} catch (Exception ex) {
			VM.log.kernelError("Error while handling criteria block", ex, builder);
		} finally {
			builder.enableBufferedWriting(false);
		}

		builder.add(responseBuilder.getDocumentAsString());
	}

}
