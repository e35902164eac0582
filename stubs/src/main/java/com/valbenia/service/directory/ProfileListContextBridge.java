// Stand-in for the host's ProfileListContextBridge: only the members this module calls.
package com.valbenia.service.directory;

public class ProfileListContextBridge
{
	public static Object getForDefiningViews()
	{
		return null;
	}

	public static com.valbenia.service.Profile getForOwningBranch()
	{
		return null;
	}

	public static Object getForOwningAdaptation()
	{
		return null;
	}
}
