// Stand-in for the host's URLSettingsHelper: only the members this module calls.
package com.valbenia.rest.internal;

public class URLSettingsHelper
{
	public static com.onwbp.core.session.UserSession_interfaceConfiguration getUserSessionInterfaceConfiguration(javax.servlet.http.HttpServletRequest aHttpServletRequest, com.onwbp.adaptation.CfRepository aCfRepository, boolean aBoolean)
	{
		return null;
	}
}
