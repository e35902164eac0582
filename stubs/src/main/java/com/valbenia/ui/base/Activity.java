// Stand-in for the host's Activity: only the members this module calls.
package com.valbenia.ui.base;

public class Activity
{
	public boolean isDefault()
	{
		return false;
	}

	public String format()
	{
		return null;
	}
}
