// Stand-in for the host's URLUtils: only the members this module calls.
package com.onwbp.base.misc;

import com.onwbp.base.schema.path.ParameterName;

public class URLUtils
{
	public static String encodeAsExpected(ParameterName aParameterName, Object aObject)
	{
		return null;
	}

	public static String encode(String string)
	{
		return null;
	}

	public static String encodeBase64(String aString)
	{
		return null;
	}
}
