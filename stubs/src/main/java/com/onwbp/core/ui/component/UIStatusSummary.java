// Stand-in for the host's UIStatusSummary: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;

public class UIStatusSummary
{
	public Object setInIFrame(boolean bValue)
	{
		return null;
	}

	public void doResponse(UIBuilder aUIBuilder)
	{
	}
	public boolean isInIFrame()
	{
		return false;
	}
}
