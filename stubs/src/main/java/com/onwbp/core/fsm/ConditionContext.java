// Stand-in for the host's ConditionContext: only the members this module calls.
package com.onwbp.core.fsm;

import com.valbenia.interactions.InteractionException;
import com.onwbp.base.text.UserMessage;
import com.valbenia.dma.exceptions.ModelGenerationException;
import com.valbenia.schema.Path;

public class ConditionContext extends com.onwbp.base.rule.ExpressionContext
{
	public void logError(String aString, InteractionException aInteractionException)
	{
	}

	public void logError(String string, ModelGenerationException modelGenerationException)
	{
	}

	public void addErrorMessage(Path path, UserMessage userMessage)
	{
	}
}
