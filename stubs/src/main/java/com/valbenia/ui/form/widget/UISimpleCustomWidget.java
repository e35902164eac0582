// Stand-in for the host's UISimpleCustomWidget: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UISimpleCustomWidget extends com.valbenia.ui.form.widget.UICustomWidget
{
	public UISimpleCustomWidget(com.valbenia.ui.form.widget.WidgetFactoryContext widgetFactoryContext)
	{
	}

	public void write(WidgetWriter aWriter, WidgetDisplayContext aContext)
	{
	}

	public void validate(com.valbenia.ui.form.widget.WidgetValidationContext widgetValidationContext)
	{
	}
}
