// Stand-in for the host's CtbMenuBuilder: only the members this module calls.
package com.valbenia.ui.toolbar.menubuilder;

public class CtbMenuBuilder
{
	public java.util.List<com.valbenia.ui.toolbar.internal.CtbBeanMenuGroup> buildMenuGroups(com.valbenia.ui.service.definition.UsdServiceManager aServiceManager, com.onwbp.base.text.DisplayPolicy aDisplayPolicy, java.util.List<?> anExcludedGroups, java.util.List<?> anExcludedServices, com.valbenia.service.ServiceInvocationContextImpl<?> anInvocationContext, java.util.Map<com.valbenia.service.ServiceGroupKey, java.util.Collection<com.valbenia.workflowLauncher.common.beans.UserServiceBean>> aServicesByGroup)
	{
		return null;
	}
}
