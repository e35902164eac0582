// Stand-in for the host's UIWidget: only the members this module calls.
package com.valbenia.ui.form.widget;

public interface UIWidget
{
	default void setEditorDisabled(boolean flag)
	{
	}
	default boolean isEditorDisabled()
	{
		return false;
	}
	default com.valbenia.schema.Path getPath()
	{
		return null;
	}
}
