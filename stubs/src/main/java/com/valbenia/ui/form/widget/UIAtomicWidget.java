// Stand-in for the host's UIAtomicWidget: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIAtomicWidget implements com.valbenia.ui.form.widget.UIWidget
{
	public void setEditorDisabled(boolean flag)
	{
	}

	public void setActionOnAfterValueChanged(com.valbenia.ui.base.JsFunctionCall jsFunctionCall)
	{
	}
	public com.valbenia.ui.base.JsFunctionCall getActionOnAfterValueChanged()
	{
		return null;
	}
}
