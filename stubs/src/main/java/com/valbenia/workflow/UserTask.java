// Stand-in for the host's UserTask: only the members this module calls.
package com.valbenia.workflow;

public class UserTask
{
	public static class CompletionStrategy
	{
		public com.onwbp.base.text.UserMessageRef getLabel()
		{
			return null;
		}
	}
	public static class WorkItem
	{
		public static class State
		{
			public static final State COMPLETED = new State();

			public boolean isAllocated()
			{
				return false;
			}

			public boolean isStarted()
			{
				return false;
			}

			public boolean isCompleted()
			{
				return false;
			}

			public boolean isError()
			{
				return false;
			}

			public boolean isOffered()
			{
				return false;
			}

			public com.onwbp.base.text.UserMessage getLabel()
			{
				return null;
			}
		}

		public Object getComment()
		{
			return null;
		}

		public java.util.List<com.valbenia.service.Profile> getOfferedToProfiles()
		{
			return null;
		}

		public com.valbenia.workflow.WorkItemKey getWorkItemKey()
		{
			return null;
		}
	}
}
