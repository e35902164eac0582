// Stand-in for the host's WidgetWriter: only the members this module calls.
package com.valbenia.ui.form.widget;

import com.valbenia.schema.Path;

public interface WidgetWriter extends com.valbenia.ui.UIResourceLocator, com.valbenia.ui.UIComponentWriter
{
	UIComboBox newComboBox(Path aPath);

	void addWidget(UIWidget aWidget);

	UICheckBox newCheckBox(Path aPath);

	default java.lang.String getWidgetName()
	{
		return null;
	}

	default com.valbenia.ui.form.widget.UITextBox newTextBox(com.valbenia.schema.Path path)
	{
		return null;
	}

	default com.valbenia.schema.Path getPrefixedPath(com.valbenia.schema.Path path)
	{
		return null;
	}

	default String getURLForResource(String aModuleName, com.valbenia.ui.ResourceType aResourceType, String aResourceName, java.util.Locale aLocale)
	{
		return null;
	}
}
