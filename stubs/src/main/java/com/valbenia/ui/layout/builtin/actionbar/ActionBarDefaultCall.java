// Stand-in for the host's ActionBarDefaultCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.actionbar;

public class ActionBarDefaultCall
{
	public static ActionBarDefaultCall getInstance()
	{
		return null;
	}
}
