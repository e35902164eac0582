// Stand-in for the host's CtbBeanMenuGroup: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanMenuGroup extends com.valbenia.ui.toolbar.internal.CtbBeanAbstract
{
	public boolean isEmpty()
	{
		return false;
	}

	public com.valbenia.ui.toolbar.internal.CtbMenuGroupType getMenuGroupType()
	{
		return null;
	}

	public void addChildNode(com.valbenia.ui.toolbar.internal.CtbBeanActionMenuItem aCtbBeanActionMenuItem)
	{
	}

	public com.valbenia.service.ServiceGroupKey getKey()
	{
		return null;
	}

	public com.valbenia.ui.toolbar.internal.CtbBeanMenuBuilder getMenuBuilder()
	{
		return null;
	}

	public com.valbenia.ui.toolbar.internal.CtbBeanServiceGroup getServiceGroup()
	{
		return null;
	}

	public void setType(String aType)
	{
	}
}
