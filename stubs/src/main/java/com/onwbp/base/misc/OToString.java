// Stand-in for the host's OToString: only the members this module calls.
package com.onwbp.base.misc;

public class OToString
{
	public OToString(Object anObject)
	{
	}

	public OToString appendItem(Object anItem)
	{
		return this;
	}

	public String finishWithHashCode()
	{
		return null;
	}

	public OToString appendBasic(Object aValue)
	{
		return this;
	}

	public String finish()
	{
		return null;
	}
}
