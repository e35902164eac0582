// Stand-in for the host's UserServiceWritingContextWrapper: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceWritingContextWrapper extends com.valbenia.ui.form.internal.WritingContextWrapper
{
	public com.valbenia.userservice.UserServicePaneContext getContext()
	{
		return null;
	}

	public UserServiceWritingContextWrapper(com.valbenia.userservice.UserServicePaneContext userServicePaneContext, com.valbenia.userservice.UserServicePaneWriter userServicePaneWriter)
	{
	}

	public com.valbenia.userservice.UserServicePaneWriter getWriter()
	{
		return null;
	}
}
