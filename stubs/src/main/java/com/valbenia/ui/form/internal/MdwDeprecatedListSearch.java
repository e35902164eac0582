// Stand-in for the host's MdwDeprecatedListSearch: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwDeprecatedListSearch implements com.valbenia.ui.form.widget.UIWidget
{
	public boolean isCreateButtonDisplayed()
	{
		return false;
	}
}
