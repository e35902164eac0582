/*
 * Handles the AJAX request that adds a new logical block to a simple search filter. It finds the
 * filter by the index sent in the request and creates the block while output is buffered. The
 * buffered JavaScript and HTML are then returned as one AJAX document.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

public final  class SSFLogicalBlockCreation extends UIHttpXmlResponseForManager
{
	public SSFLogicalBlockCreation() {
		super();
	}
	
	@Override
	public void doManagerResponse(ManagerContext context, UIBuilder builder) {
		AjaxResponseDocumentBuilder ajaxResponseBuilder = new AjaxResponseDocumentBuilder();	
		try {
			String filterIndexInList = builder.getOptionalRequestParameterValue(
					FSMFilters.PARAMETERS.tableFilterIndex);
			// Buffering must be on before the block is created so that its output lands in the
			// buffers read below.
			builder.enableBufferedWriting(true);
			
			
			UISimpleSearchFilter typedFilter = UISimpleFilterHelper
					.getSimpleSearchFilterById(filterIndexInList, context);
			typedFilter.createNewLogicalBlock();
			
			ajaxResponseBuilder.addJavascript(builder.getJSBufferContent() + builder.getJSExtensionBufferContent());
			ajaxResponseBuilder.setStandardRequestResponseDocument(builder.getBufferContent(),true);
			
		} catch (Exception e) {
			VM.log.kernelError("Error while writing Simple Filter component", e, builder);
		}
		finally {
			builder.enableBufferedWriting(false);
		}

		// The document is appended even after a logged error, holding whatever was set before the
		// failure.
		builder.add(ajaxResponseBuilder.getDocumentAsString());
	}
}
