// Stand-in for the host's UowErrorWithUserMessage: only the members this module calls.
package com.onwbp.adaptation;

public class UowErrorWithUserMessage
{
	public UowErrorWithUserMessage(com.onwbp.base.text.UserMessage userMessage)
	{
	}
}
