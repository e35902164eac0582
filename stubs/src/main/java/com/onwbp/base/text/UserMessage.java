// Stand-in for the host's UserMessage: only the members this module calls.
package com.onwbp.base.text;

public interface UserMessage extends com.onwbp.base.text.UserMessageRefXML
{
	static UserMessageString createInfo(String string)
	{
		return null;
	}

	static UserMessage createWarning(String aString)
	{
		return null;
	}

	default boolean isError()
	{
		return false;
	}

	default boolean isWarning()
	{
		return false;
	}

	default boolean isInfo()
	{
		return false;
	}

	public static UserMessage createError(String string)
	{
		return null;
	}

	default void setSeverity(Severity severity)
	{
	}

	default com.onwbp.base.text.Severity getSeverity()
	{
		return null;
	}

	default String getInternalId()
	{
		return null;
	}

	default boolean isFatal()
	{
		return false;
	}

	public static UserMessage createError(String string, Exception exception)
	{
		return null;
	}
}
