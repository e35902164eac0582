// Stand-in for the host's UIAjaxComponent: only the members this module calls.
package com.valbenia.ui;

public class UIAjaxComponent
{
	public void doAjaxResponse(com.valbenia.ui.UIAjaxContext aUIAjaxContext)
	{
	}
}
