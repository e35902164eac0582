// Stand-in for the host's CtbMenuGroupType: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public enum CtbMenuGroupType
{
	SERVICE_GROUP;

	public boolean isMenuBuilder()
	{
		return false;
	}

	public boolean isLocal()
	{
		return false;
	}
}
