// Stand-in for the host's CtbBeanServiceGroup: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanServiceGroup
{
	public boolean isGroupFiltered()
	{
		return false;
	}

	public boolean isServiceGroupExcluded(com.valbenia.ui.service.definition.UsdGroup aUsdGroup)
	{
		return false;
	}

	public boolean isServiceExcluded(com.valbenia.ui.service.definition.UsdService aUsdService)
	{
		return false;
	}

	public void excludeService(com.valbenia.service.ServiceKey aServiceKey)
	{
	}
}
