// Stand-in for the host's UITableFilter: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

public class UITableFilter
{
	public void handleReset()
	{
	}

	public void handleSelect(UITableFilterRequestContext anUITableFilterRequestContext)
	{
	}

	public boolean hasFilterToApply()
	{
		return false;
	}

	public UserMessage getLabel()
	{
		return null;
	}

	public void addForEdit(UITableFilterResponseContext anUITableFilterResponseContext)
	{
	}

	public boolean isResetButtonEnabled()
	{
		return false;
	}

	public void handleApply(UITableFilterRequestContext aRequestContext)
	{
	}

	public void setLabel(UserMessage anUserMessage)
	{
	}

	public void setLabelUserMessage(com.onwbp.base.text.UserMessage aLabel)
	{
	}
}
