// Stand-in for the host's SessionInteractionImpl: only the members this module calls.
package com.valbenia.interactions;

public class SessionInteractionImpl extends com.valbenia.interactions.SessionInteraction
{
	public com.valbenia.interactions.InteractionKey getInteractionKey()
	{
		return null;
	}

	public com.valbenia.interactions.SessionInteraction.DecisionResult checkBeforeCompletion(com.valbenia.service.Session session, boolean flag)
	{
		return null;
	}

	public void accept(com.valbenia.workflow.WfiQueueExecutionContext wfiQueueExecutionContext)
	{
	}

	public void reject(com.valbenia.workflow.WfiQueueExecutionContext wfiQueueExecutionContext)
	{
	}
}
