// Stand-in for the host's PerspectiveGroupItem: only the members this module calls.
package com.valbenia.ui.perspective;

import java.util.List;

public class PerspectiveGroupItem extends com.valbenia.ui.perspective.PerspectiveItem implements com.valbenia.ui.perspective.PerspectiveItemWithIcon
{
	public List<PerspectiveItemWithIcon> getItems()
	{
		return null;
	}

	public PerspectiveIcon getIcon()
	{
		return null;
	}
}
