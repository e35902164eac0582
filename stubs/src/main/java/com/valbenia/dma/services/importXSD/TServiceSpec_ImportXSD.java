// Stand-in for the host's TServiceSpec_ImportXSD: only the members this module calls.
package com.valbenia.dma.services.importXSD;

import com.valbenia.service.ServiceKey;

public class TServiceSpec_ImportXSD
{
	public static final TServiceSpec_ImportXSD SINGLETON = new TServiceSpec_ImportXSD();

	public ServiceKey getServiceKey()
	{
		return null;
	}
}
