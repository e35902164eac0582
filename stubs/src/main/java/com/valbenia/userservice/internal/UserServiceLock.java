// Stand-in for the host's UserServiceLock: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceLock
{
	public void unlock()
	{
	}
}
