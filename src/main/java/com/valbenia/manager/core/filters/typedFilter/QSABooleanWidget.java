/*
 * Renders a boolean search value as a three-column checkbox group, the same way for display, list
 * and edit. It then registers the group with the advanced search script for its structured search
 * line.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.internal.MdwCheckBoxGroup;
import com.valbenia.ui.javascript.JS;

public class QSABooleanWidget extends UIBeanEditor {
	
	final static String TRUE_STRING = Boolean.TRUE.toString();
	final static String FALSE_STRING = Boolean.FALSE.toString();
	final static String NA_STRING = "notAssigned";
	
	
	/**
	 * Displays the same widget as in edition
	 */
	@Override
	public final void addForDisplay(UIResponseContext aResponse)
	{
		addForEdit(aResponse);
	}
	
	@Override
	public final void addList(UIResponseContext aResponse)
	{
		addForEdit(aResponse);
	}
	
	/**
	 * User selection of checkbox
	 */
	@Override
	public final void addForEdit(UIResponseContext aResponse)
	{
		// The value two levels up is cast to QSAStructuredSearch, so this editor must sit two
		// levels below such a search line, whose line id keys the script registration.
		QSAStructuredSearch parent = (QSAStructuredSearch) aResponse.getValue(Path.PARENT.add(Path.PARENT));
		
		MdwCheckBoxGroup widget = (MdwCheckBoxGroup) aResponse.newCheckBoxGroup(Path.SELF);
		widget.setColumnsNumber(3);
		widget.setSelectAllDisabled(true);
		aResponse.addWidget(widget);

		aResponse.addJS(JS.AdvancedSearchComponents.registerWidget(parent.getLineId(), aResponse.getPrefixedPath(Path.SELF), null));

	}
	
}
