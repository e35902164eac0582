// Stand-in for the host's TServiceSpec_ManagePublications: only the members this module calls.
package com.valbenia.dma.services.managePublications;

import com.valbenia.service.ServiceKey;

public class TServiceSpec_ManagePublications
{
	public static final TServiceSpec_ManagePublications SINGLETON = new TServiceSpec_ManagePublications();

	public ServiceKey getServiceKey()
	{
		return null;
	}
}
