// Stand-in for the host's CustomWidgetDisplayMode: only the members this module calls.
package com.valbenia.ui.form.internal;

public class CustomWidgetDisplayMode
{
	public static final CustomWidgetDisplayMode TABLE_GRID = new CustomWidgetDisplayMode();
}
