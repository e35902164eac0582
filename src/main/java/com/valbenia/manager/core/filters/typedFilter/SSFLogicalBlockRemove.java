/*
 * Handles the AJAX request that removes a logical block from a simple search filter, found by the
 * filter index and block id parameters. After the removal the filter is applied to the table
 * again, unless it is a custom view filter. The buffered script and HTML are returned as an AJAX
 * document.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

public final  class SSFLogicalBlockRemove extends UIHttpXmlResponseForManager
{
	public SSFLogicalBlockRemove() {
		super();
	}
	
	@Override
	public void doManagerResponse(ManagerContext context, UIBuilder builder) {
		AjaxResponseDocumentBuilder ajaxResponseBuilder = new AjaxResponseDocumentBuilder();	
		try {
			String filterIndexInList = builder.getOptionalRequestParameterValue(
					FSMFilters.PARAMETERS.tableFilterIndex);
			String blockId = builder.getOptionalRequestParameterValue(
					FSMFilters.PARAMETERS.SSF_LogicalBlockId);
			builder.enableBufferedWriting(true);
			
			
			UISimpleSearchFilter typedFilter = UISimpleFilterHelper
					.getSimpleSearchFilterById(filterIndexInList, context);
			builder.enableBufferedWriting(true);
			typedFilter.unregisterLogicalBlockWithId(blockId, builder);
			// Custom view filters skip this step; other filters are applied again so that the
			// table reflects the removal right away.
			if(!typedFilter.getSimpleContext().isCustomViewFilter()) {
				context.getTableManagerContext().applyFilter(typedFilter, builder);
			}
			// AJAX response js to update the filter component
			ajaxResponseBuilder.addJavascript(builder.getJSBufferContent() + builder.getJSExtensionBufferContent());
			ajaxResponseBuilder.setStandardRequestResponseDocument(builder.getBufferContent(),true);
			
		} catch (Exception e) {
			VM.log.kernelError("Error while handling criteria block", e, builder);
		}
		finally {
			// Buffering is switched off whether or not handling failed, before the response
			// document is written.
			builder.enableBufferedWriting(false);
		}

		builder.add(ajaxResponseBuilder.getDocumentAsString());
	}

}
