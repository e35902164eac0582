// Stand-in for the host's ServicesLibrary: only the members this module calls.
package com.onwbp.base.service;

public class ServicesLibrary
{
	public int getServiceQuantity()
	{
		return 0;
	}

	public java.util.List<com.onwbp.base.service.ServiceName> getServiceNameIterable()
	{
		return null;
	}

	public com.onwbp.base.service.ServiceContainer getServiceContainer(com.onwbp.base.service.ServiceName serviceName)
	{
		return null;
	}
}
