// Stand-in for the host's HeaderMenuItemKey: only the members this module calls.
package com.valbenia.ui.header;

public class HeaderMenuItemKey
{
	public String format()
	{
		return null;
	}
}
