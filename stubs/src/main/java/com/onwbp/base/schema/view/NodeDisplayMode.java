// Stand-in for the host's NodeDisplayMode: only the members this module calls.
package com.onwbp.base.schema.view;

public class NodeDisplayMode
{
	public boolean isLinkMode()
	{
		return false;
	}
	public boolean isCollapsedMode()
	{
		return false;
	}
	public boolean isExpandedMode()
	{
		return false;
	}
	public boolean isTabMode()
	{
		return false;
	}
	public static com.onwbp.base.schema.view.NodeDisplayMode parse(com.valbenia.ui.RecordFormNodesDisplayMode a)
	{
		return null;
	}
	public boolean isDefaultMode()
	{
		return false;
	}

	public static final NodeDisplayMode TAB_MODE = new NodeDisplayMode();

	public String getFlagString()
	{
		return null;
	}
}
