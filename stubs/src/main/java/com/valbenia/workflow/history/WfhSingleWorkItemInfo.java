// Stand-in for the host's WfhSingleWorkItemInfo: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhSingleWorkItemInfo
{
	public static class State
	{
		public static final State ACCEPTED = new State();

		public static final State REJECTED = new State();
	}

	public com.valbenia.service.UserReference getUser()
	{
		return null;
	}

	public State getState()
	{
		return null;
	}
}
