// Stand-in for the host's SubmitButtonSpec: only the members this module calls.
package com.valbenia.userservice.internal;

public class SubmitButtonSpec extends com.valbenia.ui.UIButtonSpecSubmit
{
	public SubmitButtonSpec(com.onwbp.base.text.UserMessage userMessage, java.lang.String string)
	{
		super(userMessage, null, null);
	}
}
