// Stand-in for the host's DirectoryHandlerBridge: only the members this module calls.
package com.valbenia.service.directory;

public class DirectoryHandlerBridge
{
	public static com.valbenia.service.directory.DirectoryDefault getDirectoryDefaultOrNull(com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static com.valbenia.service.Profile getDefaultOwner(com.onwbp.adaptation.SessionImpl sessionImpl, Object object)
	{
		return null;
	}

	public static String getUserProfileURL(com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
		return null;
	}

	public static com.valbenia.service.UserReference authenticateUserFromLoginPassword(String aLogin, String aPassword, javax.servlet.http.HttpServletRequest aRequest, com.valbenia.service.directory.DirectoryHandler aDirectory)
	{
		return null;
	}
}
