// Stand-in for the host's HeaderMenuItemContext: only the members this module calls.
package com.valbenia.ui.header;

public interface HeaderMenuItemContext
{
}
