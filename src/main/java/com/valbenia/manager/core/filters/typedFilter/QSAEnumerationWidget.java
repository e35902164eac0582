/*
 * Renders an enumerated search value as a list combo box on the LIST child of the current node,
 * the same way for display, list and edit. It then registers the list with the advanced search
 * script under the line id of the structured search two levels up.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.internal.MdwListComboBox;
import com.valbenia.ui.javascript.JS;

public final class QSAEnumerationWidget extends UIBeanEditor
{

	private static final Path LIST = Path.SELF.add(QSAObject.Inputs.LIST);


	public void addForDisplay(UIResponseContext aResponse) {
		addForEdit(aResponse);
	}

	public void addList(UIResponseContext aResponse) {
		addForEdit(aResponse);
	}

	public void addForEdit(UIResponseContext aResponse) {

		
		QSAStructuredSearch parent = (QSAStructuredSearch) aResponse.getValue(Path.PARENT.add(Path.PARENT));
		
		// Define multi list combo box
		MdwListComboBox listBox = MdwListComboBox.newInstance(aResponse.getPrefixedPath(LIST));
		
		// The create, advanced selector and preview buttons are hidden, the list is hidden when
		// empty, and Ajax prevalidation is enabled for the box.
		listBox.setCreateButtonDisplayable(false);
		listBox.setAdvancedSelectorDisplayable(false);
		listBox.setListHiddenIfEmpty(true);
		listBox.setAjaxPrevalidationEnabled(true);
		listBox.setPreviewButtonDisplayable(false);
		
		aResponse.addWidget(listBox);

		// Register the list widget for the search line
		aResponse.addJS(JS.AdvancedSearchComponents.registerFkWidget(parent.getLineId(), aResponse.getPrefixedPath(LIST)));
	}
	

}
