// Stand-in for the host's ServiceURLSpecImpl: only the members this module calls.
package com.valbenia.dataservices.util;

public class ServiceURLSpecImpl extends ServiceURLSpec
{
	public ServiceURLSpecImpl(javax.servlet.http.HttpServletRequest httpServletRequest, com.valbenia.instance.Repository repository)
	{
	}
}
