package com.valbenia.manager.core.filters.typedFilter;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.internal.MdwCheckBox;
import com.valbenia.ui.javascript.JS;

public final class QSAActivatedWidget extends UIBeanEditor {

	
	/**
	 * Displays the widget for the current value
	 */
	public void addForDisplay(UIResponseContext aResponse)
	{
		// Display mode shows the plain widget for the value, with no script registration.
		aResponse.addWidget(Path.SELF);
	}
	

	
	/**
	 * User selection of checkbox
	 */
	public void addForEdit(UIResponseContext aResponse)
	{
		
		// Use widgetId as DOM element Id
		String id = aResponse.getWebName();
		
		// Get field lineValue
		String lineId = (String) aResponse.getValue(Path.PARENT.add(QSAObject.Root.StructuredSearch.LINE_ID));

		// Render UI Checkbox
		MdwCheckBox widget = (MdwCheckBox) aResponse.newCheckBox(Path.SELF);
		// The web name is used as the DOM id so the script registered below can find the checkbox.
		widget.setId(id);
		aResponse.addWidget(widget);
		aResponse.addJS_cr();
		
		// Register "unselect && de-activate" operation
		aResponse.addJS(JS.AdvancedSearchComponents.registerLineActivateInput(id, lineId, aResponse.getPrefixedPath(Path.SELF)));
	}
	
	
}
