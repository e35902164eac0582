// Stand-in for the host's UserSession_interfaceConfiguration: only the members this module calls.
package com.onwbp.core.session;

public class UserSession_interfaceConfiguration
{
	public UrlConfiguration getUrlConfiguration()
	{
		return null;
	}
}
