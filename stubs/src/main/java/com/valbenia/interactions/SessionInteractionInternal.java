// Stand-in for the host's SessionInteractionInternal: only the members this module calls.
package com.valbenia.interactions;

public class SessionInteractionInternal extends com.valbenia.interactions.SessionInteraction
{
	public void setComment(String aString)
	{
	}

	public InteractionKey getInteractionKey()
	{
		return null;
	}

	public Interaction.State getInteractionState()
	{
		return null;
	}

	public void createInteractionFromInteractionKey()
	{
	}

	public boolean isWorkflowDomain()
	{
		return false;
	}

	public void setInternalParameters(InteractionHelper.ParametersMap aParametersMap)
	{
	}
}
