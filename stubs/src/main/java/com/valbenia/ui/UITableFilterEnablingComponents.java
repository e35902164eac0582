// Stand-in for the host's UITableFilterEnablingComponents: only the members this module calls.
package com.valbenia.ui;

public interface UITableFilterEnablingComponents
{
	void handlePrevalidate(UITableFilterRequestContext anUITableFilterRequestContext);
}
