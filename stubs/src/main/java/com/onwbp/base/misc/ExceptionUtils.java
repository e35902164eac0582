// Stand-in for the host's ExceptionUtils: only the members this module calls.
package com.onwbp.base.misc;

public class ExceptionUtils
{
	public static String getLastCauseMessage(com.valbenia.service.UserServiceConfigurationException aUserServiceConfigurationException)
	{
		return null;
	}
}
