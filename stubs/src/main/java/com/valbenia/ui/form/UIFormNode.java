// Stand-in for the host's UIFormNode: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormNode
{
	public enum DisplayMode
	{
		COLLAPSED, EXPANDED, INLINE, NONE, TAB, LINK
	}
}
