// Stand-in for the host's UIButtonSpecSubmit: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessageRef;

public class UIButtonSpecSubmit implements com.valbenia.ui.UIButtonSpecNavigation
{
	public UIButtonSpecSubmit(com.onwbp.base.text.UserMessage anUserMessageRef, Object anObject, Object anObject2)
	{
	}

	public void setDefaultButton(boolean flag)
	{
	}

	public void setId(String string)
	{
	}

	public void setTooltip(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public void setDisabled(boolean flag)
	{
	}

	public void setCssClass(String string)
	{
	}

	public void setConfirmationMessage(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public void setButtonLayout(UIButtonLayout anUIButtonLayout)
	{
	}

	public void setRelief(UIButtonSpecBridge anUIButtonSpecBridge)
	{
	}

	public void setExcludedFromTabFocus(boolean flag)
	{
	}

	public void setButtonIcon(java.lang.Object aObject)
	{
	}
	public String getId()
	{
		return null;
	}
	public String getName()
	{
		return null;
	}
	public String getValue()
	{
		return null;
	}
	public boolean isExcludedFromTabFocus()
	{
		return false;
	}
	public boolean isDisabled()
	{
		return false;
	}
	public boolean isAskBeforeLeavingModifiedForm()
	{
		return false;
	}
	public boolean isDefaultButton()
	{
		return false;
	}
	public boolean hasConfirmationMessage()
	{
		return false;
	}
	public com.onwbp.base.text.UserMessage getConfirmationMessage()
	{
		return null;
	}
}
