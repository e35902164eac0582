// Stand-in for the host's UserSessionHome: only the members this module calls.
package com.onwbp.core.session;

public class UserSessionHome
{

	public static final com.onwbp.core.session.UserSessionHome SINGLETON = null;

	public java.util.List<com.onwbp.core.session.UserSession> getAllRootSessionsCopy()
	{
		return null;
	}
}
