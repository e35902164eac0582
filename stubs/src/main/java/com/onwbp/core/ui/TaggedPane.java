// Stand-in for the host's TaggedPane: only the members this module calls.
package com.onwbp.core.ui;

public class TaggedPane
{
	public PaneName getPaneName()
	{
		return null;
	}

	public void doResponse(UIBuilder aUIBuilder)
	{
	}
}
