// Stand-in for the host's FiniteStateMachine: only the members this module calls.
package com.onwbp.core.fsm;

public class FiniteStateMachine
{
	public com.onwbp.core.ui.TaggedPane getPane(String aPaneId)
	{
		return null;
	}

	public com.onwbp.base.service.ServicesLibrary getServicesLibrary()
	{
		return null;
	}
}
