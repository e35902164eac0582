// Stand-in for the host's UserSession_sessionInfo: only the members this module calls.
package com.onwbp.core.session;

import java.util.Locale;

public class UserSession_sessionInfo
{
	public Locale getLocale()
	{
		return null;
	}

	public java.util.Date getTimeStampInitialRequest()
	{
		return null;
	}

	public java.util.Date getTimeStampLastRequest()
	{
		return null;
	}

	public java.lang.Integer getInactivityDelay()
	{
		return null;
	}

	public int getMaxInactiveInterval()
	{
		return 0;
	}
	public java.util.List<java.util.Locale> getDeclaredLocales()
	{
		return null;
	}

	public String getSessionId()
	{
		return null;
	}

	public String getActivationId()
	{
		return null;
	}

	public void setLocale(java.util.Locale locale)
	{
	}
}
