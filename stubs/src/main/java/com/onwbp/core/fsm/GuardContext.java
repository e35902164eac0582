// Stand-in for the host's GuardContext: only the members this module calls.
package com.onwbp.core.fsm;

import com.valbenia.schema.Path;
import com.onwbp.base.text.UserMessageRef;

public class GuardContext extends com.onwbp.base.rule.ExpressionContext
{
	public String getString(Path path)
	{
		return null;
	}

	public void addErrorMessage(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public String getMessageLocalized(com.onwbp.base.text.UserMessage userMessageRef)
	{
		return null;
	}

	public void addErrorMessage(com.valbenia.schema.Path path, com.onwbp.base.text.UserMessageRef userMessageRef)
	{
	}

}
