// Stand-in for the host's ValueToHTML_SafeString: only the members this module calls.
package com.onwbp.base.misc;

public class ValueToHTML_SafeString
{
	public static ValueToHTML_SafeString newSafeString(String string)
	{
		return null;
	}

	public String getSafeString()
	{
		return null;
	}
}
