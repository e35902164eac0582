// Stand-in for the host's WidgetValidationContext: only the members this module calls.
package com.valbenia.ui.form.widget;

import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;

public class WidgetValidationContext
{
	public ValueContextForInputValidation getValueContext(Path aPath)
	{
		return null;
	}

	public com.valbenia.instance.ValueContext getValueContext()
	{
		return null;
	}

	public com.valbenia.service.Session getSession()
	{
		return null;
	}
}
