// Stand-in for the host's ConditionContext: only the members this module calls.
package com.onwbp.core.fsm;

import com.onwbp.base.text.UserMessageRef;
import com.valbenia.interactions.InteractionException;
import com.onwbp.base.text.UserMessage;
import com.valbenia.dma.exceptions.ModelGenerationException;
import com.valbenia.schema.Path;
import com.onwbp.base.schema.path.ParameterName;

public class ConditionContext extends com.onwbp.base.rule.ExpressionContext
{
	public void logError(String aString)
	{
	}

	public void addErrorMessage(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public void logError(String aString, InteractionException aInteractionException)
	{
	}

	public boolean hasErrors()
	{
		return false;
	}

	public void logError(String string, Exception exception)
	{
	}

	public void logError(String string, ModelGenerationException modelGenerationException)
	{
	}

	public void addInfoMessage(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public void addErrorMessage(Path path, UserMessage userMessage)
	{
	}

	public String getOptionalRequestParameterValue(ParameterName parameterName)
	{
		return null;
	}

	public String getLocalParam(ParameterName parameterName)
	{
		return null;
	}

	public String getOptionalRequestParameterValue(String aString)
	{
		return null;
	}

	public void addMessage(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}
}
