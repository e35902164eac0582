// Stand-in for the host's UIRadioButton: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIRadioButton implements UIWidget
{
	public void setIndex(int value)
	{
	}

	public void setLabelEnabled(boolean flag)
	{
	}
}
