// Stand-in for the host's MdwColorPicker: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwColorPicker
{
	public static com.valbenia.ui.form.widget.UIColorPicker newInstance(com.valbenia.schema.Path a)
	{
		return null;
	}
	public com.valbenia.ui.base.JsFunctionCall getActionWhileValueChange()
	{
		return null;
	}
	public String getPanelContext()
	{
		return null;
	}
}
