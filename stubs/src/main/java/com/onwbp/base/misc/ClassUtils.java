// Stand-in for the host's ClassUtils: only the members this module calls.
package com.onwbp.base.misc;

public class ClassUtils
{
	public static String getShortName(Class<?> aClass)
	{
		return null;
	}
}
