// Stand-in for the host's DirectoryDefault: only the members this module calls.
package com.valbenia.service.directory;

public class DirectoryDefault
{
	public static class UserEntity
	{

		public boolean isPasswordChangeRequired()
		{
			return false;
		}

		public String getLogin()
		{
			return null;
		}

		public String getEmail()
		{
			return null;
		}

		public void setPassword(String aPassword)
		{
		}

		public void setPasswordChangeRequired(boolean required)
		{
		}
	}

	public static com.valbenia.service.directory.DirectoryDefault getInstance(com.valbenia.instance.Repository aRepository)
	{
		return null;
	}

	public String getRoleEmail(com.valbenia.service.Profile aProfile)
	{
		return null;
	}

	public static String encryptString(String aString)
	{
		return null;
	}
}
