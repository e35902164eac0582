// Stand-in for the host's UserServiceEventOutcomeInternal: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceEventOutcomeInternal
{
	public static class JavaScriptEnabledDisplayType
	{
		public static class NotModal
		{
		}
	}
}
