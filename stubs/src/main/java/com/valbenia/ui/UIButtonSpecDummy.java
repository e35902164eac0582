// Stand-in for the host's UIButtonSpecDummy: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

public class UIButtonSpecDummy implements com.valbenia.ui.UIButtonSpec
{

	public UIButtonSpecDummy(UserMessage aUserMessage)
	{
	}
}
