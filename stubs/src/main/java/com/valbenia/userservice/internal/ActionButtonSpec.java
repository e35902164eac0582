// Stand-in for the host's ActionButtonSpec: only the members this module calls.
package com.valbenia.userservice.internal;

import com.onwbp.base.text.UserMessageRef;

public class ActionButtonSpec implements com.valbenia.ui.UIButtonSpecNavigation
{
	public void setTooltip(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public ActionButtonSpec(com.onwbp.base.text.UserMessage userMessage, java.lang.String string)
	{
	}
}
