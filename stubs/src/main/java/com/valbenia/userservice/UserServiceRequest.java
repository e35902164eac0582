// Stand-in for the host's UserServiceRequest: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceRequest extends com.valbenia.userservice.UserServiceResourceLocator
{
	default com.valbenia.service.Session getSession()
	{
		return null;
	}
}
