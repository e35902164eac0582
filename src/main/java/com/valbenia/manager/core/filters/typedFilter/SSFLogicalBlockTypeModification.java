/*
 * Handles the AJAX request that changes the type of the logical block being edited in a simple
 * search filter. It reads the filter index and the new type from the request and passes the type,
 * as a raw string, to the filter's simple context. The buffered script and HTML are returned as an
 * AJAX document.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

public final  class SSFLogicalBlockTypeModification extends UIHttpXmlResponseForManager
{
	public SSFLogicalBlockTypeModification() {
		super();
	}
	
	@Override
	public void doManagerResponse(ManagerContext context, UIBuilder builder) {
		AjaxResponseDocumentBuilder ajaxResponseBuilder = new AjaxResponseDocumentBuilder();	
		try {
			String filterIndexInList = builder.getOptionalRequestParameterValue(
					FSMFilters.PARAMETERS.tableFilterIndex);
			String logicalBlockType = builder.getOptionalRequestParameterValue(
					FSMFilters.PARAMETERS.SSF_LogicalBlockType);
			builder.enableBufferedWriting(true);
			
			
			UISimpleSearchFilter typedFilter = UISimpleFilterHelper
					.getSimpleSearchFilterById(filterIndexInList, context);
			typedFilter.getSimpleContext().changeCurrentlyEditedBlockType(logicalBlockType);
			
			ajaxResponseBuilder.addJavascript(builder.getJSBufferContent() + builder.getJSExtensionBufferContent());
			ajaxResponseBuilder.setStandardRequestResponseDocument(builder.getBufferContent(),true);
			
		} catch (Exception e) {
			// Failures are logged, not rethrown, so the caller still gets the response document
			// built so far.
			VM.log.kernelError("Error while writing Simple Filter component", e, builder);
		}
		finally {
			builder.enableBufferedWriting(false);
		}

		builder.add(ajaxResponseBuilder.getDocumentAsString());
		
	}

}
