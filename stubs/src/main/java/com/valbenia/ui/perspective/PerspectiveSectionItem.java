// Stand-in for the host's PerspectiveSectionItem: only the members this module calls.
package com.valbenia.ui.perspective;

import java.util.List;

public class PerspectiveSectionItem extends com.valbenia.ui.perspective.PerspectiveItem
{
	public boolean hasTopSeparator()
	{
		return false;
	}

	public List<PerspectiveItemWithIcon> getItems()
	{
		return null;
	}
}
