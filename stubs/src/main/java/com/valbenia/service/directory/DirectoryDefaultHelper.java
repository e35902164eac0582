// Stand-in for the host's DirectoryDefaultHelper: only the members this module calls.
package com.valbenia.service.directory;

public class DirectoryDefaultHelper
{

	public static com.valbenia.service.directory.DirectoryDefault.UserEntity findUser(com.valbenia.service.UserReference userReference, com.valbenia.service.directory.DirectoryDefault directory)
	{
		return null;
	}
}
