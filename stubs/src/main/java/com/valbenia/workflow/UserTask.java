// Stand-in for the host's UserTask: only the members this module calls.
package com.valbenia.workflow;

public class UserTask
{
	public static class CompletionStrategy
	{
	}
	public static class WorkItem
	{
		public static class State
		{
		}
	}
}
