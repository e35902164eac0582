// Stand-in for the host's DscServiceKey: only the members this module calls.
package com.valbenia.dataservices.impl;

public class DscServiceKey
{
	public String format()
	{
		return null;
	}

	public static com.valbenia.dataservices.impl.DscServiceKey parse(String string)
	{
		return null;
	}
}
