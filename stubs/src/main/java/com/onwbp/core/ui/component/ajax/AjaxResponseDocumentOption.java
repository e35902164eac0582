// Stand-in for the host's AjaxResponseDocumentOption: only the members this module calls.
package com.onwbp.core.ui.component.ajax;

public class AjaxResponseDocumentOption
{
	public AjaxResponseDocumentOption(String string, String string2, boolean flag, boolean flag2)
	{
	}

	public AjaxResponseDocumentOption(String string, String string2)
	{
	}
}
