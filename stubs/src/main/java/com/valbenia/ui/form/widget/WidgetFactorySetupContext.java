// Stand-in for the host's WidgetFactorySetupContext: only the members this module calls.
package com.valbenia.ui.form.widget;

import com.valbenia.schema.SchemaNode;

public class WidgetFactorySetupContext
{
	public SchemaNode getSchemaNode()
	{
		return null;
	}

	public void addError(String aString)
	{
	}

	public void addMessage(com.onwbp.base.text.UserMessage userMessage)
	{
	}
}
