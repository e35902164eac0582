// Stand-in for the host's UserMessageRef: only the members this module calls.
package com.onwbp.base.text;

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
}
