// Stand-in for the host's Menu: only the members this module calls.
package com.onwbp.core.ui.component.menu;

public class Menu implements Iterable<MenuItem>
{
	public java.util.Iterator<MenuItem> iterator()
	{
		return java.util.Collections.emptyIterator();
	}

	public void addMenuItem(MenuItemGroup menuItemGroup)
	{
	}

	public void addMenuItem(MenuItemWithAction menuItemWithAction)
	{
	}

	public boolean isEmpty()
	{
		return false;
	}

	public void addMenuItem(MenuItem menuItem)
	{
	}
}
