// Stand-in for the host's UserServiceObjectContextForInputValidation: only the members this module calls.
package com.valbenia.userservice;

import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;

public interface UserServiceObjectContextForInputValidation extends com.valbenia.userservice.UserServiceObjectContext
{
	default void addMessage(UserMessage aUserMessage)
	{
	}

	default ValueContextForInputValidation getValueContext(ObjectKey aObjectKey, Path aPath)
	{
		return null;
	}
}
