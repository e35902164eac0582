// Stand-in for the host's ServiceGroupKey: only the members this module calls.
package com.valbenia.service;

public class ServiceGroupKey
{
	public static final ServiceGroupKey EBX_VIEWS = new ServiceGroupKey();

	public static final ServiceGroupKey EBX_SERVICES_WITHOUT_GROUP = new ServiceGroupKey();

	public static final ServiceGroupKey CUSTOM_SERVICES_WITHOUT_GROUP = new ServiceGroupKey();
}
