// Stand-in for the host's HeaderMenuItemBridge: only the members this module calls.
package com.valbenia.ui.header;

public class HeaderMenuItemBridge
{
	public static com.onwbp.base.repository.ModuleName getModuleName(com.valbenia.ui.header.HeaderMenuItem aHeaderMenuItem)
	{
		return null;
	}

	public static com.valbenia.ui.header.HeaderMenuItemKey getKey(com.valbenia.ui.header.HeaderMenuItem aHeaderMenuItem)
	{
		return null;
	}
}
