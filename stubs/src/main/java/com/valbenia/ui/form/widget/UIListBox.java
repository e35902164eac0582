// Stand-in for the host's UIListBox: only the members this module calls.
package com.valbenia.ui.form.widget;

import com.valbenia.ui.base.Size;

public class UIListBox implements com.valbenia.ui.form.widget.UIAtomicWidget
{
	public void setAjaxValueSynchEnabled(boolean flag)
	{
	}

	public void setWidth(Size size)
	{
	}

	public void setHeight(Size size)
	{
	}
	public com.valbenia.ui.base.Size getWidth()
	{
		return null;
	}
	public com.valbenia.ui.base.Size getHeight()
	{
		return null;
	}
	public boolean isJSFormNodeEnabled()
	{
		return false;
	}
}
