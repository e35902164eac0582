// Stand-in for the host's FirstCallDisplay: only the members this module calls.
package com.valbenia.ui;

public enum FirstCallDisplay
{
	view;

	public boolean isAuto()
	{
		return false;
	}

	public boolean isRecord()
	{
		return false;
	}

	public boolean isView()
	{
		return false;
	}
}
