// Stand-in for the host's ToolbarDefaultCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.spec;

public class ToolbarDefaultCall
{
	public static ToolbarDefaultCall getInstance()
	{
		return null;
	}
}
