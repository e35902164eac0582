// Stand-in for the host's UIFormRowExtended: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormRowExtended
{
	public void enableInertMode()
	{
	}
}
