// Stand-in for the host's UserService: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;

public interface UserService<T extends EntitySelection>
{
	default void setupObjectContext(UserServiceSetupObjectContext<T> userServiceSetupObjectContext, com.valbenia.userservice.UserServiceObjectContextBuilder userServiceObjectContextBuilder)
	{
	}

	default com.valbenia.userservice.UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<T> userServiceProcessEventOutcomeContext, com.valbenia.userservice.UserServiceEventOutcome userServiceEventOutcome)
	{
		return null;
	}

	default void validate(UserServiceValidateContext<T> userServiceValidateContext)
	{
	}

	default void setupDisplay(UserServiceSetupDisplayContext<T> userServiceSetupDisplayContext, com.valbenia.userservice.UserServiceDisplayConfigurator userServiceDisplayConfigurator)
	{
	}
}
