// Stand-in for the host's BackEndServicesEnabled: only the members this module calls.
package com.onwbp.base.service;

public interface BackEndServicesEnabled
{
	void defineServices(ServicesDefinitionFacade facade);
}
