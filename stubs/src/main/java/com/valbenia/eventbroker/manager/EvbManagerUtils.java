// Stand-in for the host's EvbManagerUtils: only the members this module calls.
package com.valbenia.eventbroker.manager;

public class EvbManagerUtils
{
	public static java.lang.String getLinkToSubscriberRecord(java.lang.String string, com.onwbp.core.ui.UIBuilder uIBuilder)
	{
		return null;
	}
}
