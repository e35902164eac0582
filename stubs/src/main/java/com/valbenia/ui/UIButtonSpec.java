// Stand-in for the host's UIButtonSpec: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessageString;
import com.onwbp.base.text.UserMessageRef;

public interface UIButtonSpec
{
	default void setId(String string)
	{
	}

	default void setCssClass(String string)
	{
	}

	default void setExcludedFromTabFocus(boolean flag)
	{
	}
	default void setDefaultButton(boolean bValue)
	{
	}

	default void setConfirmationMessage(UserMessageString aUserMessageString)
	{
	}

	default void setDisabled(boolean bValue)
	{
	}

	default void setConfirmationMessage(UserMessageRef userMessageRef)
	{
	}
	default void setTooltip(UserMessageRef userMessageRef)
	{
	}
	default void setButtonLayout(UIButtonLayout anUIButtonLayout)
	{
	}
	default void setButtonIcon(com.valbenia.ui.UIButtonIcon uIButtonIcon)
	{
	}

	default void setRelief(com.valbenia.ui.UIButtonRelief uIButtonRelief)
	{
	}
	public com.onwbp.base.text.UserMessage getTooltip();
	public com.onwbp.base.text.UserMessage getLabel();
	public String getIconURL();
	public boolean isDefaultButton();
	public boolean isDisabled();
	public com.valbenia.ui.UIButtonRelief getRelief();
	public String getId();
	public boolean isExcludedFromTabFocus();
	public boolean hasConfirmationMessage();
	public com.onwbp.base.text.UserMessage getConfirmationMessage();
	public com.valbenia.ui.UIButtonLayout getButtonLayout();

	default void setConfirmationMessage(String aString)
	{
	}
}
