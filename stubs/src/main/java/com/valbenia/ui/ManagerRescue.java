// Stand-in for the host's ManagerRescue: only the members this module calls.
package com.valbenia.ui;

public class ManagerRescue
{
	public static boolean isRescue(com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
		return false;
	}

	public static Object getRestrictionErrorMessage()
	{
		return null;
	}
}
