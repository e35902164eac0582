// Stand-in for the host's PpvActionMenuItem: only the members this module calls.
package com.valbenia.ui.perspective.internal;

public interface PpvActionMenuItem
{
	default PpvAction getAction()
	{
		return null;
	}
}
