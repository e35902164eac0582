// Stand-in for the host's UIFormBottomBar: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormBottomBar
{
	public void setAllButtonsNotDisplayable();

	public void setCloseButtonDisplayable(boolean flag);
}
