// Stand-in for the host's UIDropDownList: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIDropDownList implements com.valbenia.ui.form.widget.UIAtomicWidget
{
	public com.valbenia.ui.base.Size getWidth()
	{
		return null;
	}
}
