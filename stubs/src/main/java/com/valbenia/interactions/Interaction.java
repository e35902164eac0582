// Stand-in for the host's Interaction: only the members this module calls.
package com.valbenia.interactions;

public class Interaction
{
	public static class CommentStrategy
	{
		public boolean isRequired(boolean aBoolean)
		{
			return false;
		}

		public static com.valbenia.interactions.Interaction.CommentStrategy getDefaultStrategy()
		{
			return null;
		}
	}
	public static class State
	{
		public boolean isComplete()
		{
			return false;
		}

		public boolean isAccepted()
		{
			return false;
		}

		public boolean isRejected()
		{
			return false;
		}
	}
}
