// Stand-in for the host's UIButtonSpecJSActionSelect: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecJSActionSelect
{
	public com.valbenia.ui.UIButtonSpecJSAction[] getItems()
	{
		return null;
	}
	public int getSelectedIndex()
	{
		return 0;
	}
	public String getId()
	{
		return null;
	}
	public boolean isExcludedFromTabFocus()
	{
		return false;
	}
	public com.onwbp.base.text.UserMessage getLabel()
	{
		return null;
	}
	public boolean isDisabled()
	{
		return false;
	}
	public boolean hasConfirmationMessage()
	{
		return false;
	}
	public com.onwbp.base.text.UserMessage getConfirmationMessage()
	{
		return null;
	}

	public com.valbenia.ui.UIButtonSpecJSAction getSelectedItem()
	{
		return null;
	}
}
