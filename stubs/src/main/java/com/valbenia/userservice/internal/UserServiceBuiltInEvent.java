// Stand-in for the host's UserServiceBuiltInEvent: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceBuiltInEvent
{
	public static com.valbenia.userservice.internal.UserServiceBuiltInEvent valueForId(java.lang.String string)
	{
		return null;
	}
	public static final com.valbenia.userservice.internal.UserServiceBuiltInEvent CLOSE = new com.valbenia.userservice.internal.UserServiceBuiltInEvent();
	public String id;
}
