// Stand-in for the host's DirectoryDefault: only the members this module calls.
package com.valbenia.service.directory;

public class DirectoryDefault
{
	public static class UserEntity
	{
	}
}
