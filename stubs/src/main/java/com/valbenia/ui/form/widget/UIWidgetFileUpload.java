// Stand-in for the host's UIWidgetFileUpload: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIWidgetFileUpload
{
	public static final java.lang.String KEY_SET_ATTRIBUTE_NAME = null;

	public static final java.lang.String KEY_PARAMETER_NAME_SUFFIX = null;
}
