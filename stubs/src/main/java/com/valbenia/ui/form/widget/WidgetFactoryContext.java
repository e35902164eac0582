// Stand-in for the host's WidgetFactoryContext: only the members this module calls.
package com.valbenia.ui.form.widget;

import com.valbenia.schema.Path;

public class WidgetFactoryContext
{
	public Path getPath()
	{
		return null;
	}
}
