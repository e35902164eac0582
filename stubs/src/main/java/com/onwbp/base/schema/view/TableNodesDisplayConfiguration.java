// Stand-in for the host's TableNodesDisplayConfiguration: only the members this module calls.
package com.onwbp.base.schema.view;

public class TableNodesDisplayConfiguration
{
	public com.onwbp.base.schema.view.NodeDisplayMode getDefaultViewForGroups()
	{
		return null;
	}
	public java.util.List<com.onwbp.base.schema.definition.TNode> getTabsNodes()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getMainTabLabel()
	{
		return null;
	}
}
