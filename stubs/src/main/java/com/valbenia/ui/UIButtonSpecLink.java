// Stand-in for the host's UIButtonSpecLink: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import java.util.Map;

public class UIButtonSpecLink extends com.valbenia.ui.UIButtonSpecURL implements com.valbenia.ui.UIButtonSpecNavigation
{
	public UIButtonSpecLink(com.onwbp.base.text.UserMessage userMessageRef, EventName eventName)
	{
	}

	public UIButtonSpecLink(com.onwbp.base.text.UserMessage userMessageRef, String string)
	{
	}

	public UIButtonSpecLink(com.onwbp.base.text.UserMessage userMessageRef, EventName eventName, Map map)
	{
	}
	public void enableDiscardFormModifications()
	{
	}
	public com.valbenia.service.ParameterList getParameters()
	{
		return null;
	}
	public com.onwbp.core.fsm.EventName getEventName()
	{
		return null;
	}

	public UIButtonSpecLink(com.valbenia.ui.UIButtonConfigurableLabel uIButtonConfigurableLabel, com.onwbp.core.fsm.EventName eventName)
	{
	}
}
