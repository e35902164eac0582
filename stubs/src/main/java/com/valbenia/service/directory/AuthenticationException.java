// Stand-in for the host's AuthenticationException: only the members this module calls.
package com.valbenia.service.directory;

public class AuthenticationException extends RuntimeException
{

	public com.onwbp.base.text.UserMessage getUserMessage()
	{
		return null;
	}
}
