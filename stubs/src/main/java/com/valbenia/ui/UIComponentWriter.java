// Stand-in for the host's UIComponentWriter: only the members this module calls.
package com.valbenia.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.UIFormRow;

public interface UIComponentWriter extends com.valbenia.ui.UIJavaScriptWriter
{
	default UIComponentWriter add(String aText)
	{
		return null;
	}

	default UIComponentWriter add(int aValue)
	{
		return null;
	}

	default UIComponentWriter add(com.onwbp.base.text.UserMessage aMessage)
	{
		return null;
	}

	default UIComponentWriter add_cr()
	{
		return null;
	}

	default UIComponentWriter add_cr(String aText)
	{
		return null;
	}

	@Override
	default UIComponentWriter addJS(String aScript)
	{
		return null;
	}

	default UIComponentWriter addJS_cr()
	{
		return null;
	}

	default UIComponentWriter addJS_cr(String aScript)
	{
		return null;
	}

	default UIComponentWriter addSafeAttribute(String aName, String aValue)
	{
		return null;
	}

	default UIComponentWriter addSafeAttribute(String aName, com.onwbp.base.text.UserMessage aValue)
	{
		return null;
	}

	default UIComponentWriter addSafeInnerHTML(String aText)
	{
		return null;
	}

	default UIComponentWriter addSafeInnerHTML(com.onwbp.base.text.UserMessage aMessage)
	{
		return null;
	}

	default void addButtonJavaScript(UIButtonSpecJSAction aButton)
	{
	}

	default void addButtonJavaScriptToggle(UIButtonSpecJSActionSwitch aButton)
	{
	}

	default void addJS_addResizeWorkspaceListener(String aFunctionName)
	{
	}

	default void addJavaScriptDependency(String anURL)
	{
	}

	default void addUILabel(UIFormLabelSpec aLabel)
	{
	}

	default void startBorder(boolean isColored)
	{
	}

	default void endBorder()
	{
	}

	default void startTableFormRow()
	{
	}

	default void endTableFormRow()
	{
	}

	default void startFormRow(UIFormLabelSpec aLabel)
	{
	}

	default void startFormRow(Path aPath)
	{
	}

	default void startFormRow(UIFormRow aFormRow)
	{
	}

	default void endFormRow()
	{
	}

	default UIFormRow newFormRow()
	{
		return null;
	}

	default com.valbenia.service.Session getSession()
	{
		return null;
	}

	default java.util.Locale getLocale()
	{
		return null;
	}
}
