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

	@Override
	public String toString()
	{
		if (this.arguments == null || this.arguments.length == 0)
		{
			return this.key;
		}
		return this.key + java.util.Arrays.toString(this.arguments);
	}
	public String getMessageKey()
	{
		return this.key;
	}
}
