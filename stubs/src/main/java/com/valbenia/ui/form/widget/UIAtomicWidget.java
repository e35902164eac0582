// Stand-in for the host's UIAtomicWidget: only the members this module calls.
package com.valbenia.ui.form.widget;

public interface UIAtomicWidget extends com.valbenia.ui.form.widget.UIWidget
{
	default void setActionOnAfterValueChanged(com.valbenia.ui.base.JsFunctionCall jsFunctionCall)
	{
	}
	default com.valbenia.ui.base.JsFunctionCall getActionOnAfterValueChanged()
	{
		return null;
	}
}
