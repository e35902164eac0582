// Stand-in for the host's TableView: only the members this module calls.
package com.valbenia.service.preferences;

public class TableView
{
	public Object getHierachicalView()
	{
		return null;
	}
}
