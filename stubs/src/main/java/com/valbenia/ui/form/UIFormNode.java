// Stand-in for the host's UIFormNode: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormNode
{
	public static class DisplayMode
	{
		public static final com.valbenia.ui.form.UIFormNode.DisplayMode COLLAPSED = null;

		public static final com.valbenia.ui.form.UIFormNode.DisplayMode EXPANDED = null;

		public static final com.valbenia.ui.form.UIFormNode.DisplayMode INLINE = null;

		public static final com.valbenia.ui.form.UIFormNode.DisplayMode NONE = null;

		public static final com.valbenia.ui.form.UIFormNode.DisplayMode TAB = null;
	}
}
