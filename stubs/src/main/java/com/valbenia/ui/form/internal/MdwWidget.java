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
	public void setJSFormNodeEnabled(boolean a);
	public com.valbenia.schema.Path getPath();
	public void setPathToActualValue(com.valbenia.schema.Path a);
	public boolean isSpecificAjaxSynchMode();
	public boolean isJSFormNodeEnabled();
	public boolean isReadOnlyForAPV();

	default boolean isWidgetReplacingListComponent()
	{
		return false;
	}
	public String getHtmlId();
}
