// Stand-in for the host's UserServiceAjaxResponse: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceAjaxResponse
{
	default UserServiceWriter getWriter()
	{
		return null;
	}

	default void addError(java.lang.String string)
	{
	}
}
