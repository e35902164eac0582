// Stand-in for the host's ManagerRescue: only the members this module calls.
package com.valbenia.ui;

public class ManagerRescue
{
	public static boolean isRescue(com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
		return false;
	}

	public static com.onwbp.base.text.UserMessage getRestrictionErrorMessage()
	{
		return null;
	}

	public static boolean isRescue(com.onwbp.base.rule.ExpressionContext aContext)
	{
		return false;
	}
}
