// Stand-in for the host's UserMessageRef: only the members this module calls.
package com.onwbp.base.text;

import java.util.Locale;

public class UserMessageRef implements com.onwbp.base.text.UserMessage
{
	private final String key;
	private final Object[] arguments;

	public UserMessageRef(String key, Object... arguments)
	{
		this.key = key;
		this.arguments = arguments;
	}

	public String getKey()
	{
		return this.key;
	}

	public Object[] getArguments()
	{
		return this.arguments;
	}

	@Override
	public String toString()
	{
		if (this.arguments == null || this.arguments.length == 0)
		{
			return this.key;
		}
		return this.key + java.util.Arrays.toString(this.arguments);
	}

	public String formatMessage(Locale locale)
	{
		return null;
	}

	public Severity getSeverity()
	{
		return null;
	}

	public void setSeverity(Severity aSeverity)
	{
	}
	public String getMessageKey()
	{
		return this.key;
	}
}
