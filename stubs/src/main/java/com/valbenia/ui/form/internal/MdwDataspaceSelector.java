// Stand-in for the host's MdwDataspaceSelector: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwDataspaceSelector
{
	public static com.valbenia.ui.form.widget.UIDataspaceSelector newInstance(com.valbenia.schema.Path a)
	{
		return null;
	}
}
