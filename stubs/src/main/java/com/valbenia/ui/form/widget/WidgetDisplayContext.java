// Stand-in for the host's WidgetDisplayContext: only the members this module calls.
package com.valbenia.ui.form.widget;

public class WidgetDisplayContext
{
	public com.valbenia.instance.ValueContext getValueContext()
	{
		return null;
	}

	public com.valbenia.schema.SchemaNode getNode()
	{
		return null;
	}
}
