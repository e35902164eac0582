// Stand-in for the host's UserServiceException: only the members this module calls.
package com.valbenia.userservice;

public class UserServiceException extends RuntimeException
{
	public UserServiceException(java.lang.String string)
	{
	}

	public UserServiceException(java.lang.String string, java.io.IOException iOException)
	{
	}
}
