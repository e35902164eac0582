// Stand-in for the host's ServicesDefinitionFacade: only the members this module calls.
package com.onwbp.base.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServicesDefinitionFacade
{
	private final List<Map.Entry<ServiceName, EmailFromPaneService>> services = new ArrayList<>();

	public void addService(ServiceName name, EmailFromPaneService service)
	{
		this.services.add(new java.util.AbstractMap.SimpleImmutableEntry<>(name, service));
	}

	public List<Map.Entry<ServiceName, EmailFromPaneService>> getServices()
	{
		return this.services;
	}
}
