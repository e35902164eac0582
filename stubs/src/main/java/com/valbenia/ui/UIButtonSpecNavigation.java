// Stand-in for the host's UIButtonSpecNavigation: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessageString;

public interface UIButtonSpecNavigation extends com.valbenia.ui.UIButtonSpec
{
	default void setAskBeforeLeavingModifiedForm(boolean bValue)
	{
	}

	default void setLabel(UserMessageString aUserMessageString)
	{
	}
}
