// Stand-in for the host's UIButtonSpecDisabled: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

public class UIButtonSpecDisabled implements com.valbenia.ui.UIButtonSpec
{

	public UIButtonSpecDisabled(UserMessage aUserMessage)
	{
	}
}
