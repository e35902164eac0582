// Stand-in for the host's UICustomWidgetBridge: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UICustomWidgetBridge
{
	public static com.valbenia.schema.Path getNodePath(com.valbenia.ui.form.widget.UICustomWidget a)
	{
		return null;
	}

	public static void setPath(com.valbenia.schema.Path aPath, com.valbenia.ui.form.widget.UICustomWidget aUICustomWidget)
	{
	}
	public static com.valbenia.ui.form.widget.UIWidgetFactory<?> getFactory(com.valbenia.ui.form.widget.UICustomWidget a)
	{
		return null;
	}
}
