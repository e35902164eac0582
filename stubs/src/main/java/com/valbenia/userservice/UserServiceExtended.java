// Stand-in for the host's UserServiceExtended: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;

public interface UserServiceExtended<T extends EntitySelection> extends UserService<T>
{
	default com.valbenia.userservice.UserServiceEventOutcome initialize(com.valbenia.userservice.UserServiceInitializeContext<T> userServiceInitializeContext)
	{
		return null;
	}
}
