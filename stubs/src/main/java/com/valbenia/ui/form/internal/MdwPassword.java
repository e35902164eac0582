// Stand-in for the host's MdwPassword: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwPassword
{
	public static com.valbenia.ui.form.widget.UIPassword newInstance(com.valbenia.schema.Path a)
	{
		return null;
	}
}
