// Stand-in for the host's UserServiceAjaxRequest: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceAjaxRequest
{
	void processRequest(UserServiceAjaxContext aContext, UserServiceAjaxResponse aResponse);
}
