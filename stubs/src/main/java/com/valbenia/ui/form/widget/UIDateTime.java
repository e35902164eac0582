// Stand-in for the host's UIDateTime: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIDateTime
{
	public boolean isDatePickerButtonDisplayable()
	{
		return false;
	}
	public boolean isNowButtonDisplayed()
	{
		return false;
	}
}
