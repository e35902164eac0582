// Stand-in for the host's CtbBeanSubMenuItem: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanSubMenuItem extends com.valbenia.ui.toolbar.internal.CtbBeanAbstract
{
	public void addChildNode(com.valbenia.ui.toolbar.internal.CtbBeanMenuGroup aCtbBeanMenuGroup)
	{
	}

	public boolean isEmpty()
	{
		return false;
	}

	public void setDocumentation(com.onwbp.base.text.bean.LabelDescription aLabelDescription)
	{
	}
}
