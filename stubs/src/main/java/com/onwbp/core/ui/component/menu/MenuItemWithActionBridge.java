// Stand-in for the host's MenuItemWithActionBridge: only the members this module calls.
package com.onwbp.core.ui.component.menu;

import com.valbenia.ui.UIButtonSpec;

public class MenuItemWithActionBridge
{
	public static void addButtonInToolbar(MenuItemWithAction aMenuItemWithAction, UIButtonSpec aUIButtonSpec)
	{
	}

	public static Object setDisplayPredicate(MenuItemWithAction aMenuItemWithAction, String aString)
	{
		return null;
	}
	public static java.util.List<com.valbenia.ui.UIButtonSpec> getToolbar(com.onwbp.core.ui.component.menu.MenuItemWithAction a)
	{
		return null;
	}
	public static String getDisplayPredicate(com.onwbp.core.ui.component.menu.MenuItemWithAction a)
	{
		return null;
	}
	public static String getJsInitCallback(com.onwbp.core.ui.component.menu.MenuItemWithAction a)
	{
		return null;
	}

	public static void setJsInitCallback(MenuItemWithAction aMenuItemWithAction, String aString)
	{
	}
}
