// Stand-in for the host's ViewsHomeSpec: only the members this module calls.
package com.valbenia.service.preferences;

public class ViewsHomeSpec
{
	public static final com.valbenia.service.preferences.ViewsHomeSpec BRANCH = new com.valbenia.service.preferences.ViewsHomeSpec();

	public static boolean isDedicatedInstance(com.valbenia.cce.cache.dataset.DstDataset dataset)
	{
		return false;
	}
}
