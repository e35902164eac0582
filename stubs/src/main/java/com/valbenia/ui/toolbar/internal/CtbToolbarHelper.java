// Stand-in for the host's CtbToolbarHelper: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbToolbarHelper
{
	public static java.util.List<com.valbenia.ui.toolbar.internal.CtbBeanService> getAllServiceDefinedInActions(com.valbenia.ui.toolbar.internal.CtbBeanAbstract aCtbBeanAbstract)
	{
		return null;
	}

	public static java.util.List<com.valbenia.service.ServiceKey> getAllServiceKeyDefinedInActions(com.valbenia.ui.toolbar.internal.CtbBeanAbstract aCtbBeanAbstract)
	{
		return null;
	}
}
