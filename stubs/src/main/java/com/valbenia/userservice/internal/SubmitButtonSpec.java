// Stand-in for the host's SubmitButtonSpec: only the members this module calls.
package com.valbenia.userservice.internal;

public class SubmitButtonSpec
{
	public SubmitButtonSpec(com.onwbp.base.text.UserMessage userMessage, java.lang.String string)
	{
	}
}
