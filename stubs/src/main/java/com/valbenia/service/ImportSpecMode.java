// Stand-in for the host's ImportSpecMode: only the members this module calls.
package com.valbenia.service;

public class ImportSpecMode
{

	public static com.valbenia.service.ImportSpecMode parse(String a0)
	{
		return null;
	}

	public String format()
	{
		return null;
	}

	public static final com.valbenia.service.ImportSpecMode UPDATE_OR_INSERT = null;

	public static final com.valbenia.service.ImportSpecMode INSERT = null;

	public static final com.valbenia.service.ImportSpecMode UPDATE = null;

	public static final com.valbenia.service.ImportSpecMode REPLACE = null;
}
