// Stand-in for the host's UITextBox: only the members this module calls.
package com.valbenia.ui.form.widget;

import com.valbenia.ui.base.Size;

public interface UITextBox extends com.valbenia.ui.form.widget.UIAtomicWidget
{
	default void setMultiLine(boolean bValue)
	{
	}

	default void setAjaxPrevalidationEnabled(boolean flag)
	{
	}

	default void setHeight(Size aSize)
	{
	}

	default void setWidth(com.valbenia.ui.base.Size size)
	{
	}
}
