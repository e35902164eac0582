// Stand-in for the host's TServiceSpec_ExportXSD: only the members this module calls.
package com.valbenia.dma.services.exportXSD;

import com.valbenia.service.ServiceKey;

public class TServiceSpec_ExportXSD
{
	public static final TServiceSpec_ExportXSD SINGLETON = new TServiceSpec_ExportXSD();

	public ServiceKey getServiceKey()
	{
		return null;
	}
}
