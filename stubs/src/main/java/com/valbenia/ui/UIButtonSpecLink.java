// Stand-in for the host's UIButtonSpecLink: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import java.util.Map;

public class UIButtonSpecLink extends com.valbenia.ui.UIButtonSpecURL implements com.valbenia.ui.UIButtonSpec, com.valbenia.ui.UIButtonSpecNavigation
{
	public void setId(String string)
	{
	}

	public void setCssClass(String string)
	{
	}

	public void setDefaultButton(boolean flag)
	{
	}

	public void setConfirmationMessage(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public void setDisabled(boolean flag)
	{
	}

	public void setTooltip(UserMessage userMessage)
	{
	}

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
	public String getURL()
	{
		return null;
	}
	public com.valbenia.service.ParameterList getParameters()
	{
		return null;
	}
	public com.onwbp.core.fsm.EventName getEventName()
	{
		return null;
	}

	public UIButtonSpecLink(String aString, String aString2)
	{
	}

	public UIButtonSpecLink(com.valbenia.ui.UIButtonConfigurableLabel uIButtonConfigurableLabel, com.onwbp.core.fsm.EventName eventName)
	{
	}
}
