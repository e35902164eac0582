// Stand-in for the host's PerspectiveItem: only the members this module calls.
package com.valbenia.ui.perspective;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import java.util.Locale;

public class PerspectiveItem
{
	public UserMessage getDescription()
	{
		return null;
	}

	public PerspectiveItem getParent()
	{
		return null;
	}

	public PerspectiveItemType getType()
	{
		return null;
	}

	public boolean isAncestorOf(PerspectiveItem aPerspectiveItem)
	{
		return false;
	}

	public Label getLabel(Locale aLocale)
	{
		return null;
	}
}
