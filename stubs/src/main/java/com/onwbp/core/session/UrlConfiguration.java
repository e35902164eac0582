// Stand-in for the host's UrlConfiguration: only the members this module calls.
package com.onwbp.core.session;

public class UrlConfiguration
{
	public String getServletPathString(boolean aSecureURLMode)
	{
		return null;
	}
}
