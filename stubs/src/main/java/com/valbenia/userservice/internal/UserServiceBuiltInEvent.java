// Stand-in for the host's UserServiceBuiltInEvent: only the members this module calls.
package com.valbenia.userservice.internal;

public enum UserServiceBuiltInEvent
{
	CLOSE;

	public final String id = name();

	public static com.valbenia.userservice.internal.UserServiceBuiltInEvent valueForId(java.lang.String string)
	{
		return null;
	}
}
