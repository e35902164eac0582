// Stand-in for the host's UIWidget: only the members this module calls.
package com.valbenia.ui.form.widget;

public interface UIWidget
{
	default void setEditorDisabled(boolean flag)
	{
	}
	public boolean isEditorDisabled();
	public com.valbenia.schema.Path getPath();
}
