// Stand-in for the host's ViewPresentationMode: only the members this module calls.
package com.valbenia.service.preferences;

public class ViewPresentationMode
{
	public boolean isHierarchy()
	{
		return false;
	}

	public boolean isTabular()
	{
		return false;
	}

	public static final ViewPresentationMode HIERARCHY = new ViewPresentationMode();

	public static final ViewPresentationMode TABULAR = new ViewPresentationMode();
}
