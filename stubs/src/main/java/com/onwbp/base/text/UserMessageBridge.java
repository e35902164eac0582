// Stand-in for the host's UserMessageBridge: only the members this module calls.
package com.onwbp.base.text;

public class UserMessageBridge
{
	public static com.onwbp.base.text.UserMessage withSeverity(com.onwbp.base.text.UserMessage userMessage, com.onwbp.base.text.Severity severity)
	{
		return null;
	}

	public static String getRawStringOrNull(com.onwbp.base.text.UserMessage userMessage, java.util.Locale locale)
	{
		return null;
	}
}
