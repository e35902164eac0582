// Stand-in for the host's CtbBeanActionButton: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanActionButton extends com.valbenia.ui.toolbar.internal.CtbBeanAbstract
{
	public com.valbenia.ui.UIButtonSpec getButtonSpec(com.valbenia.ui.toolbar.internal.CtbUIToolbarBuilder aCtbUIToolbarBuilder)
	{
		return null;
	}

	public com.valbenia.ui.toolbar.internal.CtbBeanService getService()
	{
		return null;
	}

	public com.valbenia.ui.toolbar.internal.CtbBeanAbstract getCopy()
	{
		return null;
	}

	public void setService(com.valbenia.ui.toolbar.internal.CtbBeanService aCtbBeanService)
	{
	}
}
