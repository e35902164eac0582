// Stand-in for the host's UIRadioButtonGroup: only the members this module calls.
package com.valbenia.ui.form.widget;

public interface UIRadioButtonGroup extends com.valbenia.ui.form.widget.UIAtomicWidget
{
	default void setColumnsNumber(int index)
	{
	}
}
