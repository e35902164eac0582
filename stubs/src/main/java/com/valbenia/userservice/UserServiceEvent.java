// Stand-in for the host's UserServiceEvent: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceEvent
{
	UserServiceEventOutcome processEvent(UserServiceEventContext aContext);
}
