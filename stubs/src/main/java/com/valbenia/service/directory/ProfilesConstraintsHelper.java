// Stand-in for the host's ProfilesConstraintsHelper: only the members this module calls.
package com.valbenia.service.directory;

public class ProfilesConstraintsHelper
{
	public static String getLocalizedProfileForConstraintEnumeration(String string, com.valbenia.instance.ValueContext valueContext, java.util.Locale locale)
	{
		return null;
	}

	public static void checkOccurrence(String string, com.valbenia.instance.ValueContextForValidation valueContextForValidation)
	{
	}
}
