// Stand-in for the host's UIFormRowImpl: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormRowImpl extends com.valbenia.ui.form.UIFormRow
{
	public void setRowDisplayed(Boolean booleanValue)
	{
	}
	public boolean isMandatoryIndicatorDisplayed()
	{
		return false;
	}

	public UIFormRowImpl(com.valbenia.schema.Path path)
	{
	}
}
