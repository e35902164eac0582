// Stand-in for the host's HomeCreationSpecBridge: only the members this module calls.
package com.valbenia.instance;

public class HomeCreationSpecBridge
{
	public static void setBranchToBeMergedSafely(BranchKey aBranchKey, HomeCreationSpec aHomeCreationSpec)
	{
	}
}
