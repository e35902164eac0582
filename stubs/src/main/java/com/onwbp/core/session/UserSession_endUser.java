// Stand-in for the host's UserSession_endUser: only the members this module calls.
package com.onwbp.core.session;

public class UserSession_endUser
{
	public UserSession_endUser_technicalSettings getTechnicalSettings()
	{
		return null;
	}
}
