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
		}

		public Object getComment()
		{
			return null;
		}

		public java.util.List<com.valbenia.service.Profile> getOfferedToProfiles()
		{
			return null;
		}
	}
}
