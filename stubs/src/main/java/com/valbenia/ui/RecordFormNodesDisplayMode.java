// Stand-in for the host's RecordFormNodesDisplayMode: only the members this module calls.
package com.valbenia.ui;

public class RecordFormNodesDisplayMode
{
	private final String name;

	private RecordFormNodesDisplayMode(String name)
	{
		this.name = name;
	}

	public static final com.valbenia.ui.RecordFormNodesDisplayMode NODE_DISPLAY_MODE_LINK = new RecordFormNodesDisplayMode("NODE_DISPLAY_MODE_LINK");

	public static final com.valbenia.ui.RecordFormNodesDisplayMode NODE_DISPLAY_MODE_EXPANDED = new RecordFormNodesDisplayMode("NODE_DISPLAY_MODE_EXPANDED");

	public static final com.valbenia.ui.RecordFormNodesDisplayMode NODE_DISPLAY_MODE_COLLAPSED = new RecordFormNodesDisplayMode("NODE_DISPLAY_MODE_COLLAPSED");

	public Object getKey()
	{
		return this.name;
	}

	public static com.valbenia.ui.RecordFormNodesDisplayMode parse(Integer displayMode)
	{
		return null;
	}
}
