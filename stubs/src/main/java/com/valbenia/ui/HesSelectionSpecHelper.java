// Stand-in for the host's HesSelectionSpecHelper: only the members this module calls.
package com.valbenia.ui;

public class HesSelectionSpecHelper
{

	public static boolean isASpecificSelectionService(com.valbenia.service.ServiceKey serviceKey)
	{
		return false;
	}
}
