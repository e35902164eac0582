// Stand-in for the host's UserServicePermission: only the members this module calls.
package com.valbenia.userservice.permission;

import com.onwbp.base.text.UserMessage;

public class UserServicePermission
{
	public static UserServicePermission getEnabled()
	{
		return null;
	}

	public boolean isEnabled()
	{
		return false;
	}

	public static UserServicePermission getDisabled()
	{
		return null;
	}

	public boolean isDisabled()
	{
		return false;
	}

	public UserMessage getDisabledReason()
	{
		return null;
	}

	public static UserServicePermission getDisabled(UserMessage aReason)
	{
		return null;
	}
}
