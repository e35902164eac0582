// Stand-in for the host's UserServiceBean: only the members this module calls.
package com.valbenia.workflowLauncher.common.beans;

public class UserServiceBean
{
	public com.onwbp.base.text.bean.LabelDescription getDocumentation()
	{
		return null;
	}

	public com.valbenia.ui.toolbar.internal.CtbBeanService getBean()
	{
		return null;
	}

	public UserServiceBean(com.valbenia.ui.toolbar.internal.CtbBeanService ctbBeanService, com.onwbp.base.text.bean.LabelDescription labelDescription)
	{
	}
}
