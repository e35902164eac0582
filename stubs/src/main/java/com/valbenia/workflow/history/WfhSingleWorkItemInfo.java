// Stand-in for the host's WfhSingleWorkItemInfo: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhSingleWorkItemInfo
{
	public static class State
	{
	}

	public com.valbenia.service.UserReference getUser()
	{
		return null;
	}

	public com.valbenia.interactions.Interaction.State getState()
	{
		return null;
	}
}
