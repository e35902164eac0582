// Stand-in for the host's ViewPublicationName: only the members this module calls.
package com.valbenia.ui.view;

public class ViewPublicationName
{
	public static ViewPublicationName forName(String aString)
	{
		return null;
	}

	public boolean isBuiltInTabularView()
	{
		return false;
	}

	public Object format()
	{
		return null;
	}
}
