// Stand-in for the host's ParameterList: only the members this module calls.
package com.valbenia.service;

public class ParameterList
{

	public static com.valbenia.service.ParameterList create(com.valbenia.service.ParameterList parameters)
	{
		return null;
	}

	public void add(com.onwbp.base.schema.path.ParameterName name, String value)
	{
	}

	public void addUnsafe(com.onwbp.base.schema.path.ParameterName name, String value)
	{
	}

	public static com.valbenia.service.ParameterList create()
	{
		return null;
	}
}
