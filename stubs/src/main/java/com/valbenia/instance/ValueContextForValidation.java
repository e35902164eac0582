// Stand-in for the host's ValueContextForValidation: only the members this module calls.
package com.valbenia.instance;

import com.valbenia.schema.Path;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.schema.definition.TNode;

public interface ValueContextForValidation extends com.valbenia.instance.ValueContext
{
	default void addError(String string)
	{
	}

	default void addMessage(UserMessage userMessage)
	{
	}
	default TNode getNode()
	{
		return null;
	}
	default boolean hasErrorsOnNode()
	{
		return false;
	}

	default TNode getNode(Path path)
	{
		return null;
	}
}
