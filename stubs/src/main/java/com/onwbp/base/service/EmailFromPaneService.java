// Stand-in for the host's EmailFromPaneService: only the members this module calls.
package com.onwbp.base.service;

import com.onwbp.core.ui.PaneName;

public class EmailFromPaneService
{
	private final PaneName pane;

	public EmailFromPaneService(PaneName pane)
	{
		this.pane = pane;
	}

	@Override
	public String toString()
	{
		return "EmailFromPaneService(" + this.pane + ")";
	}
}
