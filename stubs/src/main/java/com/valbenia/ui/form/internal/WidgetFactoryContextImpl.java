// Stand-in for the host's WidgetFactoryContextImpl: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIWidgetFactory;

public class WidgetFactoryContextImpl extends com.valbenia.ui.form.widget.WidgetFactoryContext
{

	public WidgetFactoryContextImpl(Path aPath, UIWidgetFactory aUIWidgetFactory)
	{
	}
	public WidgetFactoryContextImpl(Path a, com.valbenia.ui.form.UIFormWriter b, UIWidgetFactory<?> c)
	{
	}
}
