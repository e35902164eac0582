// Stand-in for the host's SessionInteraction: only the members this module calls.
package com.valbenia.interactions;

public class SessionInteraction
{
	public static class DecisionResult
	{
		public boolean hasFailed()
		{
			return false;
		}

		public com.valbenia.service.OperationException getException()
		{
			return null;
		}

		public java.util.List<com.onwbp.base.text.UserMessage> getErrorMessages()
		{
			return null;
		}
	}

	public String getComment()
	{
		return null;
	}
}
