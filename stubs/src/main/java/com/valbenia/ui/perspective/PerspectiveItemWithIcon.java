// Stand-in for the host's PerspectiveItemWithIcon: only the members this module calls.
package com.valbenia.ui.perspective;

public interface PerspectiveItemWithIcon
{
	default PerspectiveItemType getType()
	{
		return null;
	}
}
