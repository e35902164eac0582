// Stand-in for the host's UserServiceExtended: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceExtended<T>
{
	default com.valbenia.userservice.UserServiceEventOutcome initialize(com.valbenia.userservice.UserServiceInitializeContext userServiceInitializeContext)
	{
		return null;
	}

	default void setupObjectContext(UserServiceSetupObjectContext<T> userServiceSetupObjectContext, UserServiceObjectContextBuilder userServiceObjectContextBuilder)
	{
	}

	default void setupDisplay(UserServiceSetupDisplayContext<T> userServiceSetupDisplayContext, UserServiceDisplayConfigurator userServiceDisplayConfigurator)
	{
	}

	default void validate(UserServiceValidateContext<T> userServiceValidateContext)
	{
	}

	default UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<T> userServiceProcessEventOutcomeContext, UserServiceEventOutcome userServiceEventOutcome)
	{
		return null;
	}
}
