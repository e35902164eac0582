// Stand-in for the host's UserServiceTab: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceTab
{
	default void setTitle(com.onwbp.base.text.UserMessage userMessage)
	{
	}

	default void setTitle(java.lang.String string)
	{
	}

	default void setId(java.lang.String string)
	{
	}
}
