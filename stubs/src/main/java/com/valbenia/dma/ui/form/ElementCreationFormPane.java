// Stand-in for the host's ElementCreationFormPane: only the members this module calls.
package com.valbenia.dma.ui.form;

public class ElementCreationFormPane
{
	public static final String ELEMENT_KIND_RADIO_BUTTON_ID = null;

	public static final String CHECKBOX_ID_PRIMARYKEY = null;

	public static final String CHECKBOX_ID_FOREIGNKEY = null;

	public static final String CHECKBOX_ID_LINKEDFIELD = null;

	public static final String CHECKBOX_ID_FUNCTION_SIMPLE = null;

	public static final String CHECKBOX_ID_FUNCTION_COMPLEX = null;
}
