// Stand-in for the host's ActionPermission: only the members this module calls.
package com.valbenia.service;

public class ActionPermission
{
	public boolean isHidden()
	{
		return false;
	}

	public boolean isEnabled()
	{
		return false;
	}

	public boolean isDisabledOrHidden()
	{
		return false;
	}

	public boolean isDisabled()
	{
		return false;
	}

	public com.onwbp.base.text.UserMessage getDisabledReason()
	{
		return null;
	}
}
