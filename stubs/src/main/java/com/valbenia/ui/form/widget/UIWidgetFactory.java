// Stand-in for the host's UIWidgetFactory: only the members this module calls.
package com.valbenia.ui.form.widget;

public interface UIWidgetFactory<T extends com.valbenia.ui.form.widget.UIWidget>
{
	default T newInstance(WidgetFactoryContext aContext)
	{
		return null;
	}

	default void setup(WidgetFactorySetupContext aContext)
	{
	}
}
