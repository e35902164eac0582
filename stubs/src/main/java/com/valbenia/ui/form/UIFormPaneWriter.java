// Stand-in for the host's UIFormPaneWriter: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormPaneWriter extends com.valbenia.ui.form.UIFormWriter
{
	default com.valbenia.ui.form.widget.UIWidget newBestMatching(com.valbenia.schema.Path path)
	{
		return null;
	}

	default void addFormRow(com.valbenia.ui.form.widget.UIWidget uIWidget)
	{
	}
}
