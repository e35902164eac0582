// Stand-in for the host's PanesBuildFacade: only the members this module calls.
package com.onwbp.core.process;

import java.util.ArrayList;
import java.util.List;

import com.onwbp.core.ui.PaneName;

public class PanesBuildFacade
{
	private final List<PaneName> panes = new ArrayList<>();

	public void usePane(PaneName pane)
	{
		this.panes.add(pane);
	}

	public List<PaneName> getPanes()
	{
		return this.panes;
	}
}
