// Stand-in for the host's MenuActionLink: only the members this module calls.
package com.onwbp.core.ui.component.menu;

import com.onwbp.base.text.UserMessageRef;

public class MenuActionLink
{
	public void setConfirmationMessage(UserMessageRef aUserMessageRef)
	{
	}

	public String getUrl()
	{
		return null;
	}

	public MenuActionLink(java.lang.String string)
	{
	}
	public String getTarget()
	{
		return null;
	}
}
