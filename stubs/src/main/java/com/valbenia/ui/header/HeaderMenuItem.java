// Stand-in for the host's HeaderMenuItem: only the members this module calls.
package com.valbenia.ui.header;

public class HeaderMenuItem
{
	public int getPosition(com.valbenia.ui.header.HeaderMenuItemContext headerMenuItemContext)
	{
		return 0;
	}
}
