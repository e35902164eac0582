// Stand-in for the host's Perspective: only the members this module calls.
package com.valbenia.ui.perspective;

import java.util.List;

public class Perspective
{
	public List<PerspectiveSectionItem> getSectionItems()
	{
		return null;
	}

	public String getName()
	{
		return null;
	}

	public boolean isAdvanced()
	{
		return false;
	}

	public com.valbenia.ui.perspective.PerspectiveTheme getTheme()
	{
		return null;
	}
}
