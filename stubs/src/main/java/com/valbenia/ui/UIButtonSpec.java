// Stand-in for the host's UIButtonSpec: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessageString;
import com.onwbp.base.text.UserMessage;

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

	default void setConfirmationMessage(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}
	default void setTooltip(com.onwbp.base.text.UserMessage userMessageRef)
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
	default com.onwbp.base.text.UserMessage getTooltip()
	{
		return null;
	}
	default com.onwbp.base.text.UserMessage getLabel()
	{
		return null;
	}
	default String getIconURL()
	{
		return null;
	}
	default boolean isDefaultButton()
	{
		return false;
	}
	default boolean isDisabled()
	{
		return false;
	}
	default com.valbenia.ui.UIButtonRelief getRelief()
	{
		return null;
	}
	default String getId()
	{
		return null;
	}
	default boolean isExcludedFromTabFocus()
	{
		return false;
	}
	default boolean hasConfirmationMessage()
	{
		return false;
	}
	default com.onwbp.base.text.UserMessage getConfirmationMessage()
	{
		return null;
	}
	default com.valbenia.ui.UIButtonLayout getButtonLayout()
	{
		return null;
	}

}
