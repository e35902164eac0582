// Stand-in for the host's UIColorPicker: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIColorPicker
{
	public void setPanelContext(String a)
	{
	}
	public void setActionOnAfterValueChanged(Object a)
	{
	}
	public void setActionWhileValueChange(Object a)
	{
	}
}
