// Stand-in for the host's UserServiceRawPane: only the members this module calls.
package com.valbenia.userservice;

public class UserServiceRawPane
{
	public boolean isPaddingEnabled()
	{
		return false;
	}

	public void writePane(com.valbenia.userservice.UserServiceRawPaneContext userServiceRawPaneContext, com.valbenia.userservice.UserServiceRawPaneWriter userServiceRawPaneWriter)
	{
	}
}
