// Stand-in for the host's CtbMenuBuilderManager: only the members this module calls.
package com.valbenia.ui.toolbar.menubuilder;

public class CtbMenuBuilderManager
{
	public static com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilder getMenuBuilder(String aKey)
	{
		return null;
	}
}
