// Stand-in for the host's ValueContextForInputValidation: only the members this module calls.
package com.valbenia.instance;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.schema.definition.TNode;

public interface ValueContextForInputValidation extends com.valbenia.instance.ValueContext
{
	default TNode getNode()
	{
		return null;
	}

	default void addMessage(UserMessage aUserMessage)
	{
	}

	default Object setNewValue(String aString)
	{
		return null;
	}

	default void addError(String aString)
	{
	}

	default boolean hasErrorsOnNode()
	{
		return false;
	}
}
