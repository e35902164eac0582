// Stand-in for the host's MenuItemGroup: only the members this module calls.
package com.onwbp.core.ui.component.menu;

public class MenuItemGroup extends com.onwbp.core.ui.component.menu.MenuItem implements Iterable<MenuItemWithAction>
{
	public java.util.Iterator<MenuItemWithAction> iterator()
	{
		return java.util.Collections.emptyIterator();
	}

	public MenuItemGroup()
	{
	}

	public void addMenuItemWithAction(MenuItemWithAction menuItemWithAction)
	{
	}

	public boolean isEmpty()
	{
		return false;
	}

	public MenuItemGroup(com.onwbp.base.text.UserMessage userMessage)
	{
	}
	public com.onwbp.base.text.UserMessageRef getTitle()
	{
		return null;
	}
}
