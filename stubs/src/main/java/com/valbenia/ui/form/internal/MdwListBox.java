// Stand-in for the host's MdwListBox: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwListBox extends com.valbenia.ui.form.widget.UIListBox
{
	public static com.valbenia.ui.form.widget.UIListBox newInstance(com.valbenia.schema.Path a)
	{
		return null;
	}
}
