// Stand-in for the host's CtbBeanActionMenuItem: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanActionMenuItem extends com.valbenia.ui.toolbar.internal.CtbBeanAbstract
{
	public com.valbenia.ui.toolbar.internal.CtbBeanService getService()
	{
		return null;
	}

	public com.onwbp.core.ui.component.menu.MenuItemWithAction getMenuItem(com.valbenia.ui.toolbar.internal.CtbBeanActionMenuItem aCtbBeanActionMenuItem, com.valbenia.ui.toolbar.internal.CtbUIToolbarBuilder aCtbUIToolbarBuilder)
	{
		return null;
	}

	public Object setService(Object object)
	{
		return null;
	}

	public void setName(String aString)
	{
	}
}
