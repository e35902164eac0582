// Stand-in for the host's UIFormRow: only the members this module calls.
package com.valbenia.ui.form;

import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.Size;

public class UIFormRow
{
	public void setLabelDisplayed(boolean flag)
	{
	}

	public void setRowId(String string)
	{
	}

	public void setLabel(UIFormLabelSpec uIFormLabelSpec)
	{
	}

	public void setIconDisplayed(boolean aBoolean)
	{
	}

	public void setWidgetWidth(Size size)
	{
	}
	public com.onwbp.base.text.UserMessage getLabel()
	{
		return null;
	}
	public boolean isIconDisplayed()
	{
		return false;
	}
	public com.valbenia.ui.UIButtonIcon getIcon()
	{
		return null;
	}
	public String getIconURL()
	{
		return null;
	}

	public void setMandatoryIndicatorDisplayed(boolean aBoolean)
	{
	}
}
