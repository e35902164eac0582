// Stand-in for the host's RecordFormNodesDisplayMode: only the members this module calls.
package com.valbenia.ui;

public class RecordFormNodesDisplayMode
{

	public static final com.valbenia.ui.RecordFormNodesDisplayMode NODE_DISPLAY_MODE_LINK = null;

	public static final com.valbenia.ui.RecordFormNodesDisplayMode NODE_DISPLAY_MODE_EXPANDED = null;

	public static final com.valbenia.ui.RecordFormNodesDisplayMode NODE_DISPLAY_MODE_COLLAPSED = null;

	public Object getKey()
	{
		return null;
	}

	public static com.valbenia.ui.RecordFormNodesDisplayMode parse(Integer a0)
	{
		return null;
	}
}
