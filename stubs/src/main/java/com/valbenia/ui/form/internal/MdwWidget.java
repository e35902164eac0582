// Stand-in for the host's MdwWidget: only the members this module calls.
package com.valbenia.ui.form.internal;

public interface MdwWidget extends com.valbenia.ui.form.widget.UIWidget
{
	default void setReadOnlyForAPV(boolean bValue)
	{
	}

	default void setHtmlId(String aString)
	{
	}

	default void setAjaxPrevalidationEnabled(boolean aBoolean)
	{
	}
	default void setJSFormNodeEnabled(boolean a)
	{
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
}
