// Stand-in for the host's ValueContextForInputValidation: only the members this module calls.
package com.valbenia.instance;

import com.valbenia.ui.layout.definition.Node;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.schema.definition.TNode;

public class ValueContextForInputValidation
{
	public String getValue()
	{
		return null;
	}

	public TNode getNode()
	{
		return null;
	}

	public void addMessage(UserMessage aUserMessage)
	{
	}

	public Object setNewValue(String aString)
	{
		return null;
	}

	public void addMessage(UserMessageRef userMessageRef)
	{
	}

	public void addError(String aString)
	{
	}

	public boolean hasErrorsOnNode()
	{
		return false;
	}
}
