// Stand-in for the host's TServiceSpec_ManageVersions: only the members this module calls.
package com.valbenia.dma.services.manageVersions;

import com.valbenia.service.ServiceKey;

public class TServiceSpec_ManageVersions
{
	public static final TServiceSpec_ManageVersions SINGLETON = new TServiceSpec_ManageVersions();

	public ServiceKey getServiceKey()
	{
		return null;
	}
}
