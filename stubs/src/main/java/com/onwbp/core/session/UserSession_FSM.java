// Stand-in for the host's UserSession_FSM: only the members this module calls.
package com.onwbp.core.session;

public class UserSession_FSM
{
	public com.onwbp.core.fsm.EventInstance getLastDispatchedEvent()
	{
		return null;
	}

	public com.onwbp.core.fsm.StatePath getCurrentStatePath()
	{
		return null;
	}

	public com.onwbp.core.fsm.StateVertex getCurrentState()
	{
		return null;
	}

	public com.onwbp.core.session.PageEmission getPageFromHistory(String aString)
	{
		return null;
	}

	public static final com.onwbp.base.schema.path.AspectKey _currentState = com.onwbp.base.schema.path.AspectKey.forName("_currentState");

	public void metaSet(com.onwbp.base.schema.path.AspectKey aKey, Object aValue)
	{
	}
}
