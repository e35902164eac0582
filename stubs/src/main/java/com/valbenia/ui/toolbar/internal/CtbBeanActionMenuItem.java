// Stand-in for the host's CtbBeanActionMenuItem: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanActionMenuItem extends com.valbenia.ui.toolbar.internal.CtbBeanAbstract
{
	public Object getService()
	{
		return null;
	}

	public com.onwbp.core.ui.component.menu.MenuItemWithAction getMenuItem(com.valbenia.ui.toolbar.internal.CtbBeanActionMenuItem aCtbBeanActionMenuItem, com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarManagerBuilder aCtbUIToolbarManagerBuilder)
	{
		return null;
	}

	public Object setService(Object object)
	{
		return null;
	}
}
