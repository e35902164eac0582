// Stand-in for the host's UIFormRowExtended: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormRowExtended extends com.valbenia.ui.form.UIFormRow
{
	public void enableInertMode()
	{
	}
}
