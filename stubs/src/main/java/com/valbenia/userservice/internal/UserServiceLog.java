// Stand-in for the host's UserServiceLog: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceLog
{
	public static void Warn(java.lang.String string, com.valbenia.userservice.UserServiceAjaxContext userServiceAjaxContext)
	{
	}

	public static void Warn(java.lang.String string, com.valbenia.userservice.UserServiceEventContext userServiceEventContext)
	{
	}

	public static void Warn(java.lang.String string, com.valbenia.userservice.UserServiceGetContext userServiceGetContext)
	{
	}
}
