// Stand-in for the host's UserServiceEventOutcome: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceEventOutcome
{
	default String name()
	{
		return null;
	}
}
