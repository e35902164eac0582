// Stand-in for the host's Interaction: only the members this module calls.
package com.valbenia.interactions;

public class Interaction
{
	public static class CommentStrategy
	{
	}
	public static class State
	{
		public boolean isStarted()
		{
			return false;
		}

		public boolean isAllocated()
		{
			return false;
		}

		public static com.valbenia.workflow.impl.execution.WfiWorkItem.State parse(String string)
		{
			return null;
		}

		public static final Object ACCEPTED = null;

		public static final Object REJECTED = null;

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

		public com.onwbp.base.text.UserMessageRef getLabel()
		{
			return null;
		}

		public static final Object COMPLETED = null;

		public com.onwbp.base.text.bean.Label getLabel()
		{
			return null;
		}
	}
}
