// Stand-in for the host's UIFormPane: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormPane
{
	public void writePane(com.valbenia.manager.core.uicomponent.form.UIFormPaneWriterImpl a, com.valbenia.manager.core.uicomponent.form.UIFormContextImpl b);
	public void writePane(com.valbenia.manager.core.uicomponent.form.UIFormPaneWriterImpl a, com.valbenia.ui.form.UIFormContext b);
	public boolean isPaddingEnabled();
}
