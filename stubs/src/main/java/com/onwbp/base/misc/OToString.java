// Stand-in for the host's OToString: only the members this module calls.
package com.onwbp.base.misc;

public class OToString
{
	public OToString(Object anObject)
	{
	}

	public void appendItem(Object anItem)
	{
	}

	public String finishWithHashCode()
	{
		return null;
	}

	public void appendBasic(String a0)
	{
	}

	public String finish()
	{
		return null;
	}
}
