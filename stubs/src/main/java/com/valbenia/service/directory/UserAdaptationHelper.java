// Stand-in for the host's UserAdaptationHelper: only the members this module calls.
package com.valbenia.service.directory;

public class UserAdaptationHelper
{
	public static com.onwbp.adaptation.Adaptation lookupUserAdaptation(com.valbenia.service.UserReference userReference, com.valbenia.service.directory.DirectoryDefault directoryDefault)
	{
		return null;
	}
}
