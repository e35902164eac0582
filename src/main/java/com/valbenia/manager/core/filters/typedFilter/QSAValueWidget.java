/*
 * Renders the single value input of a structured-search line. It reads the enclosing
 * QSAStructuredSearch two levels up to get the line id. It then adds the best-matching widget for
 * the current node with AJAX prevalidation, under the response's web name as HTML id. Finally it
 * registers that widget with the client-side advanced-search script. Display mode renders the same
 * editable widget.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.javascript.JS;

public class QSAValueWidget
	extends UIBeanEditor
{

	public final void addForDisplay(UIResponseContext aResponse)
	{
		this.addForEdit(aResponse);
	}

	public final void addForEdit(UIResponseContext aResponse)
	{
		final QSAStructuredSearch parent =
			(QSAStructuredSearch)aResponse.getValue(Path.PARENT.add(Path.PARENT));
		final String lineId = parent.getLineId();
		final String id = aResponse.getWebName();
		final MdwWidget widget = (MdwWidget)aResponse.newBestMatching(Path.SELF);
		widget.setHtmlId(id);
		widget.setAjaxPrevalidationEnabled(true);
		aResponse.addWidget(widget);
		this.registerWidget(aResponse, lineId, id);
	}

	/**
	 * Hook for subclasses; QSATimeWidget overrides it to register a time widget.
	 */
	protected void registerWidget(UIResponseContext aResponse, String lineId, String id)
	{
		aResponse.addJS(JS.AdvancedSearchComponents.registerWidget(lineId, aResponse
			.getPrefixedPath(Path.SELF), id));
	}
}
