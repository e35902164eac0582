// Stand-in for the host's InteractionException: only the members this module calls.
package com.valbenia.interactions;

import com.onwbp.base.text.UserMessage;

public class InteractionException extends RuntimeException
{
	public UserMessage getUserMessage()
	{
		return null;
	}
}
