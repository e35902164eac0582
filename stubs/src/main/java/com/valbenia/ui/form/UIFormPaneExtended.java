// Stand-in for the host's UIFormPaneExtended: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormPaneExtended
{
	public boolean displayFormValidationReport()
	{
		return false;
	}
}
