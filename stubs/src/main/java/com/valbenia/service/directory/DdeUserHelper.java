// Stand-in for the host's DdeUserHelper: only the members this module calls.
package com.valbenia.service.directory;

public class DdeUserHelper
{

	public static java.util.List<com.valbenia.service.directory.DirectoryDefault.UserEntity> lookupUsersWithEmail(String email, com.valbenia.service.directory.DirectoryDefault directory)
	{
		return null;
	}

	public static java.util.List<com.valbenia.service.directory.DirectoryDefault.UserEntity> getAllAdministratorUsers(com.valbenia.service.directory.DirectoryDefault directory)
	{
		return null;
	}
}
