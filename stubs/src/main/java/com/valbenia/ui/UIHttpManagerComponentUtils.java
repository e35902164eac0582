// Stand-in for the host's UIHttpManagerComponentUtils: only the members this module calls.
package com.valbenia.ui;

public class UIHttpManagerComponentUtils
{

	public static String getPerspectiveName(com.valbenia.ui.UIHttpManagerComponent component)
	{
		return null;
	}
}
