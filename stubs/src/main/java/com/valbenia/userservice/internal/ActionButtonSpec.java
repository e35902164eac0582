// Stand-in for the host's ActionButtonSpec: only the members this module calls.
package com.valbenia.userservice.internal;

public class ActionButtonSpec implements com.valbenia.ui.UIButtonSpecNavigation
{
	public ActionButtonSpec(com.onwbp.base.text.UserMessage userMessage, java.lang.String string)
	{
	}
}
