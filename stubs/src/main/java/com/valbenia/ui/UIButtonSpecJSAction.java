// Stand-in for the host's UIButtonSpecJSAction: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessageRef;

public class UIButtonSpecJSAction implements com.valbenia.ui.UIButtonSpec
{
	public void setCssClass(String string)
	{
	}

	public void setTooltip(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public void setDisabled(boolean flag)
	{
	}

	public void setId(String string)
	{
	}

	public void setDefaultButton(boolean flag)
	{
	}

	public String getId()
	{
		return null;
	}

	public void setConfirmationMessage(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public void setButtonIcon(UIButtonIcon anUIButtonIcon)
	{
	}

	public void setButtonLayout(UIButtonLayout anUIButtonLayout)
	{
	}

	public void setRelief(UIButtonRelief anUIButtonRelief)
	{
	}

	public void setExcludedFromTabFocus(boolean flag)
	{
	}

	public UIButtonSpecJSAction(com.onwbp.base.text.UserMessage userMessage, java.lang.String string)
	{
	}

	public com.onwbp.base.text.UserMessage getLabel()
	{
		return null;
	}

	public com.valbenia.ui.UIButtonLayout getButtonLayout()
	{
		return null;
	}

	public com.valbenia.ui.UIButtonIcon getButtonIcon()
	{
		return null;
	}

	public java.lang.String getJavaScriptCommand()
	{
		return null;
	}
	public com.onwbp.base.text.UserMessage getTooltip()
	{
		return null;
	}
	public boolean isDisabled()
	{
		return false;
	}
	public boolean isExcludedFromTabFocus()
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
	public void setIconURL(String a)
	{
	}
}
