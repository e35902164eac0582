/*
 * Answers an AJAX request by rendering the editor of the source dataset field for a dataset copy
 * and returning it as an Ajax response document. Buffered writing is switched on for the builder
 * while the editor is rendered, and the HTML and both JavaScript buffers are copied out. The
 * previous buffering mode is then restored in a finally block, after which the document is
 * assembled and written to the builder.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;

public final class DmvUIDataModelPublication_switch_sourcePublicationForDataSetCopy
	extends UIHttpXmlResponseForManager {

	@Override
	public void doManagerResponse(
		final ManagerContext managerContext,
		final UIBuilder builder) {
		final AjaxResponseDocumentBuilder ajaxDocument = new AjaxResponseDocumentBuilder();
		final StringBuilder standardContentBuilder = new StringBuilder();
		final StringBuilder jsContentBuilder = new StringBuilder();
		final StringBuilder jsExtensionContentBuilder = new StringBuilder();
		// Saved so that the finally block can put back the caller's buffering mode, even if
		// rendering the editor throws.
		final boolean isBufferedWritingEnabled = builder.isBufferedWritingEnable();
		try {
			// With buffering on, the editor's output collects in the builder's buffers, so it can
			// be read back below rather than going straight to the response.
			builder.enableBufferedWriting(true);
			final ValidationContext context = builder.getValidationContext();
			final TNode sourceDatasetNode = context.getTNode(DataModelPublicationContext._dataSet_copy_sourceDataSet_Path);

			// Render the editor of the source dataset field into the buffers
			managerContext
				.getUIPolicy()
				.getUIEditor(
					sourceDatasetNode,
					ParameterName.forPath(sourceDatasetNode.getPathInAdaptation()),
					sourceDatasetNode.getPathInAdaptation(),
					"",
					null,
					builder)
				.doResponse(builder);

			// The three buffers are read while buffering is still enabled, before the finally
			// block switches it back.
			standardContentBuilder.append(builder.getBufferContent());
			jsContentBuilder.append(builder.getJSBufferContent());
			jsExtensionContentBuilder.append(builder.getJSExtensionBufferContent());

		} finally {
			builder.enableBufferedWriting(isBufferedWritingEnabled);
		}

		// The HTML becomes the standard part of the document, and the two script buffers are added
		// as separate entries, core script before extension script.
		ajaxDocument.setStandardRequestResponseDocument(standardContentBuilder.toString(), true);
		ajaxDocument.addJavascript(jsContentBuilder.toString());
		ajaxDocument.addJavascript(jsExtensionContentBuilder.toString());

		// Only the serialized document reaches the builder, which is by now back in its original
		// buffering mode.
		builder.add(ajaxDocument.getDocumentAsString());
	}
}
