// Stand-in for the host's UserServiceGetRequest: only the members this module calls.
package com.valbenia.userservice;

public class UserServiceGetRequest
{
	public void processRequest(com.valbenia.userservice.UserServiceGetContext userServiceGetContext, com.valbenia.userservice.UserServiceGetResponse userServiceGetResponse)
	{
	}
}
