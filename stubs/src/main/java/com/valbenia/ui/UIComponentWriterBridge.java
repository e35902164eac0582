// Stand-in for the host's UIComponentWriterBridge: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.userservice.UserServicePaneWriter;

public class UIComponentWriterBridge
{
	public static UIBuilder getBuilder(UserServicePaneWriter userServicePaneWriter)
	{
		return null;
	}

	public static com.onwbp.core.ui.UIBuilder getBuilder(com.valbenia.ui.form.widget.WidgetWriter widgetWriter)
	{
		return null;
	}
	public static void resolveGroupDisplayMode(com.valbenia.ui.form.UIFormGroupImpl a, com.valbenia.ui.form.UIFormWriterExtended b)
	{
	}
	public static void startFormGroupInternal(com.valbenia.ui.form.UIFormGroupImpl a, com.valbenia.ui.form.UIFormWriterExtended b)
	{
	}
	public static void addUIOccurrenceEditor(com.valbenia.schema.Path a, Object b, com.valbenia.ui.UIResponseContext c)
	{
	}
	public static void checkState(com.valbenia.ui.UIServiceComponentWriter a)
	{
	}

	public static com.valbenia.ui.UIServiceComponentWriter createUIServiceComponentWriter(com.valbenia.service.ServiceContext aServiceContext, com.onwbp.core.ui.UIBuilder aBuilder)
	{
		return null;
	}

	public static void addButton(com.valbenia.ui.UIButtonSpecDummy aButton, com.valbenia.ui.UIComponentWriter aWriter)
	{
	}

	public static UIBuilder getBuilder(UIComponentWriter aUIComponentWriter)
	{
		return null;
	}

	public static void addButton(com.valbenia.ui.UIButtonSpec aButton, com.valbenia.ui.UIComponentWriter aWriter)
	{
	}
}
