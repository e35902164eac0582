// Stand-in for the host's Session: only the members this module calls.
package com.valbenia.service;

import java.util.Locale;
import com.onwbp.core.session.UserSession;

public class Session
{
	public Locale getLocale()
	{
		return null;
	}

	public SessionPermissions getPermissions()
	{
		return null;
	}

	public boolean isUserInRole(Profile profile)
	{
		return false;
	}

	public com.valbenia.instance.Repository getRepository()
	{
		return null;
	}

	public UserReference getUserReference()
	{
		return null;
	}

	public String getInputParameterValue(boolean bValue, String aParameterName)
	{
		return null;
	}

	public com.valbenia.interactions.SessionInteractionImpl getInteraction(boolean flag)
	{
		return null;
	}

	public boolean isUserInRoles(java.util.List<com.valbenia.service.Profile> list)
	{
		return false;
	}

	public UserSession getUserSession()
	{
		return null;
	}
}
