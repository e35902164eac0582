// Stand-in for the host's CtbBeanMenuBuilder: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanMenuBuilder
{
	public java.util.List<com.valbenia.service.ServiceGroupKey> getExcludedServiceGroups(com.valbenia.ui.service.definition.UsdServiceManager aUsdServiceManager)
	{
		return null;
	}

	public java.util.List<com.valbenia.service.ServiceKey> getExcludedServices(com.onwbp.base.schema.definition.Schema aSchema, com.valbenia.ui.service.definition.UsdServiceManager aUsdServiceManager)
	{
		return null;
	}

	public boolean isGroupFiltered()
	{
		return false;
	}

	public String getKey()
	{
		return null;
	}
}
