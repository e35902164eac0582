// Stand-in for the host's DirectoryDefaultBridge: only the members this module calls.
package com.valbenia.service.directory;

public class DirectoryDefaultBridge
{
	public static com.valbenia.service.AccessPermission getSelfEditionPermission(com.onwbp.base.schema.definition.TNode aTNode, com.valbenia.instance.Repository aRepository)
	{
		return null;
	}

	public static boolean isPasswordReminderEnabled(com.onwbp.core.session.UserSession aUserSession)
	{
		return false;
	}

	public static String getUserPassword(com.valbenia.service.directory.DirectoryDefault.UserEntity aUser)
	{
		return null;
	}
}
