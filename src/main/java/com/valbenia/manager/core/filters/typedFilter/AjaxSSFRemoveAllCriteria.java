/*
 * Handles the Ajax request that removes every criterion from a simple search filter found by its
 * index. After unregistering all typed UI objects, it reapplies filtering. Ordinary filters go
 * through the table manager context, while custom view filters are prevalidated so their filter
 * spec is rebuilt. Script and markup written while buffering are returned as one Ajax response
 * document.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

public final class AjaxSSFRemoveAllCriteria extends UIHttpXmlResponseForManager {

	@Override
	public void doManagerResponse(final ManagerContext managerContext, final UIBuilder builder) {

		final AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();

		try {

			final String filterIndex =
					builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);

			// Flush operation
			builder.enableBufferedWriting(true);
			
			final UISimpleSearchFilter uiSimpleSearchFilter =
					UISimpleFilterHelper.getSimpleSearchFilterById(filterIndex, managerContext);

			// The UI Typed object are not used anymore, and must be unregistered
			uiSimpleSearchFilter.unregisterAllUITypedObject(builder);

			// The branches are exclusive, so a custom view filter is never passed to applyFilter
			// here.
			if (!uiSimpleSearchFilter.getSimpleContext().isCustomViewFilter()) {

				managerContext.getTableManagerContext().applyFilter(uiSimpleSearchFilter, builder);
			} else {

				// Prevalidation that will regenerate the filter spec && filtering based on this spec
				uiSimpleSearchFilter.prevalidateFilter(builder);
			}

			responseBuilder.addJavascript(
					builder.getJSBufferContent() + builder.getJSExtensionBufferContent());
			responseBuilder.setStandardRequestResponseDocument(builder.getBufferContent(), true);
		} catch (Exception ex) {
			VM.log.kernelError("Error while handling criteria block", ex, builder);
		} finally {
			// Buffering ends even when an error was logged.
			builder.enableBufferedWriting(false);
		}

		builder.add(responseBuilder.getDocumentAsString());
	}

}
