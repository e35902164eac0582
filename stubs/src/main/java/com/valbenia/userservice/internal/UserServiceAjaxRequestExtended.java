// Stand-in for the host's UserServiceAjaxRequestExtended: only the members this module calls.
package com.valbenia.userservice.internal;

public interface UserServiceAjaxRequestExtended extends com.valbenia.userservice.UserServiceAjaxRequest
{
	void setupObjectContext(com.valbenia.userservice.UserServiceAjaxContext aContext, com.valbenia.userservice.UserServiceObjectContextBuilder aBuilder);
}
