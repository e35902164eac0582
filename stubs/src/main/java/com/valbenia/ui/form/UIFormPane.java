// Stand-in for the host's UIFormPane: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormPane
{
	void writePane(com.valbenia.ui.form.UIFormPaneWriter aWriter, com.valbenia.ui.form.UIFormContext aContext);
	default boolean isPaddingEnabled()
	{
		return false;
	}
}
