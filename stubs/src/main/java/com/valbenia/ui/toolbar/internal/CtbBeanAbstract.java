// Stand-in for the host's CtbBeanAbstract: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanAbstract
{
	public boolean isActionMenuItem()
	{
		return false;
	}

	public com.onwbp.base.text.bean.LabelDescription getDocumentation()
	{
		return null;
	}

	public java.util.Iterator<com.valbenia.ui.toolbar.internal.CtbBeanAbstract> getChildItemsIterator()
	{
		return null;
	}

	public String getName()
	{
		return null;
	}

	public boolean isActionButton()
	{
		return false;
	}

	public boolean isMenuButton()
	{
		return false;
	}

	public boolean isMenuGroup()
	{
		return false;
	}

	public boolean isSeparator()
	{
		return false;
	}

	public boolean isSubMenuItem()
	{
		return false;
	}

	public Object setDocumentation(Object object)
	{
		return null;
	}
}
