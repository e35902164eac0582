// Stand-in for the host's UIButtonSpecMenuAjax: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecMenuAjax implements com.valbenia.ui.UIButtonSpec
{
	public String getAjaxMenuURL()
	{
		return null;
	}
	public boolean isHideMenuArrow()
	{
		return false;
	}
}
