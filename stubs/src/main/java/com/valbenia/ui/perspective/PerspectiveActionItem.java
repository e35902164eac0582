// Stand-in for the host's PerspectiveActionItem: only the members this module calls.
package com.valbenia.ui.perspective;

public class PerspectiveActionItem extends com.valbenia.ui.perspective.PerspectiveItem implements com.valbenia.ui.perspective.PerspectiveItemWithIcon, com.valbenia.ui.perspective.internal.PpvActionMenuItem
{
	public PerspectiveIcon getIcon()
	{
		return null;
	}

	public int getId()
	{
		return 0;
	}

	public PerspectiveActionItem getSelectionOnClose()
	{
		return null;
	}
}
