// Stand-in for the host's DirectoryDefaultHelper: only the members this module calls.
package com.valbenia.service.directory;

public class DirectoryDefaultHelper
{

	public static com.valbenia.service.directory.DirectoryDefault.UserEntity findUser(com.valbenia.service.UserReference a0, com.valbenia.service.directory.DirectoryDefault a1)
	{
		return null;
	}
}
