// Stand-in for the host's PaneTransition: only the members this module calls.
package com.onwbp.core.fsm;

import com.onwbp.core.ui.PaneName;

public class PaneTransition extends Transition
{
	private final PaneName pane;

	public PaneTransition(PaneName pane)
	{
		this.pane = pane;
	}

	@Override
	public String toString()
	{
		return "PaneTransition(" + this.pane + ")";
	}
}
