// Stand-in for the host's MdwWidget: only the members this module calls.
package com.valbenia.ui.form.internal;

public interface MdwWidget extends com.valbenia.ui.form.widget.UIRadioButtonGroup, com.valbenia.ui.form.widget.UITextBox, com.valbenia.ui.form.widget.UIWidget
{
	default boolean isEditorDisabled()
	{
		return false;
	}

	default void setReadOnlyForAPV(boolean bValue)
	{
	}

	default void setHtmlId(String aString)
	{
	}

	default void setAjaxPrevalidationEnabled(boolean aBoolean)
	{
	}

	default void setEditorDisabled(boolean flag)
	{
	}
	default void setJSFormNodeEnabled(boolean a)
	{
	}
	default com.valbenia.schema.Path getPath()
	{
		return null;
	}
	default void setPathToActualValue(com.valbenia.schema.Path a)
	{
	}
	default boolean isSpecificAjaxSynchMode()
	{
		return false;
	}
	default boolean isJSFormNodeEnabled()
	{
		return false;
	}
	default boolean isReadOnlyForAPV()
	{
		return false;
	}

	default boolean isWidgetReplacingListComponent()
	{
		return false;
	}
	default String getHtmlId()
	{
		return null;
	}

	default void setActionOnAfterValueChanged(Object object)
	{
	}
}
