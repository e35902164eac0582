// Stand-in for the host's UserServiceValidateContext: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;

import com.valbenia.service.Session;

public interface UserServiceValidateContext<T extends EntitySelection>
{
	default com.valbenia.instance.ValueContextForInputValidation getValueContext(ObjectKey objectKey)
	{
		return null;
	}

	default void addError(String string)
	{
	}

	default Session getSession()
	{
		return null;
	}

	default void addMessage(com.onwbp.base.text.UserMessage aMessage)
	{
	}

	default com.valbenia.instance.ValueContextForInputValidation getValueContext(ObjectKey objectKey, com.valbenia.schema.Path aPath)
	{
		return null;
	}
}
