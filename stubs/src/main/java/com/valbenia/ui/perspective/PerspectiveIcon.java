// Stand-in for the host's PerspectiveIcon: only the members this module calls.
package com.valbenia.ui.perspective;

public class PerspectiveIcon
{
	public PerspectiveIconType getType()
	{
		return null;
	}

	public String getReference()
	{
		return null;
	}
}
