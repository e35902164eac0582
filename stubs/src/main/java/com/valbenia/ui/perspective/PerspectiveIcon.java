// Stand-in for the host's PerspectiveIcon: only the members this module calls.
package com.valbenia.ui.perspective;

public class PerspectiveIcon
{
	public boolean getType()
	{
		return false;
	}

	public String getReference()
	{
		return null;
	}
}
