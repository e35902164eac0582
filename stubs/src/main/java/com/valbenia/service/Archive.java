// Stand-in for the host's Archive: only the members this module calls.
package com.valbenia.service;

public class Archive
{
	public String getLocationInfo()
	{
		return null;
	}
}
