// Stand-in for the host's ServiceContext: only the members this module calls.
package com.valbenia.service;

import javax.servlet.http.HttpServletRequest;

public class ServiceContext
{
	public String getServiceLabel()
	{
		return null;
	}

	public static ServiceContext getServiceContext(HttpServletRequest aHttpServletRequest)
	{
		return null;
	}
}
