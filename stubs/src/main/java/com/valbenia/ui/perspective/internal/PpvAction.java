// Stand-in for the host's PpvAction: only the members this module calls.
package com.valbenia.ui.perspective.internal;

public class PpvAction
{
	public boolean isService()
	{
		return false;
	}
}
