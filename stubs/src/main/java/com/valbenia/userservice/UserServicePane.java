// Stand-in for the host's UserServicePane: only the members this module calls.
package com.valbenia.userservice;

public interface UserServicePane
{
	void writePane(com.valbenia.userservice.UserServicePaneContext userServicePaneContext, com.valbenia.userservice.UserServicePaneWriter userServicePaneWriter);

	default boolean isPaddingEnabled()
	{
		return false;
	}
}
