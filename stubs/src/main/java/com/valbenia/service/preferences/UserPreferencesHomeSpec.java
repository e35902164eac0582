// Stand-in for the host's UserPreferencesHomeSpec: only the members this module calls.
package com.valbenia.service.preferences;

public class UserPreferencesHomeSpec
{
	public static final com.valbenia.service.preferences.UserPreferencesHomeSpec BRANCH = new com.valbenia.service.preferences.UserPreferencesHomeSpec();

	public static boolean isDedicatedInstance(com.valbenia.cce.cache.dataset.DstDataset dataset)
	{
		return false;
	}
}
