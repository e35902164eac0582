// Stand-in for the host's DirectoryHandler: only the members this module calls.
package com.valbenia.service.directory;

import com.valbenia.service.Profile;
import java.util.Locale;
import com.valbenia.instance.Repository;
import com.valbenia.service.UserReference;
import java.util.List;

public class DirectoryHandler
{
	public String displayProfile(Profile aProfile, Locale aLocale)
	{
		return null;
	}

	public boolean isProfileIncluded(Profile aProfile, Profile aProfile2)
	{
		return false;
	}

	public static DirectoryHandler getInstance(Repository repository)
	{
		return null;
	}

	public String displayUserWithSalutation(UserReference userReference, Locale locale)
	{
		return null;
	}

	public List<Profile> getProfiles(Object aObject)
	{
		return null;
	}

	public java.util.List<com.valbenia.service.UserReference> getUsersInRole(com.valbenia.service.Role role)
	{
		return null;
	}

	public String displayUser(com.valbenia.service.UserReference aUserReference, java.util.Locale aLocale)
	{
		return null;
	}

	public java.util.List<com.valbenia.service.UserReference> getBackedUpUsers(com.valbenia.service.UserReference aUserReference)
	{
		return null;
	}

	public boolean isUserInRole(com.valbenia.service.UserReference aUserReference, com.valbenia.service.Profile aProfile)
	{
		return false;
	}

	public com.valbenia.service.UserReference authenticateUserFromLoginPassword(String aLogin, String aPassword)
	{
		return null;
	}

	public Object getDirectoryImplementation()
	{
		return null;
	}

	public com.valbenia.service.UserReference authenticateUserFromHttpRequest(javax.servlet.http.HttpServletRequest aRequest)
	{
		return null;
	}
}
