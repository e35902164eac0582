// Stand-in for the host's UserSessionHome: only the members this module calls.
package com.onwbp.core.session;

public class UserSessionHome
{

	public static final UserSessionHome SINGLETON = new UserSessionHome();

	public java.util.List<com.onwbp.core.session.UserSession> getAllRootSessionsCopy()
	{
		return null;
	}
}
