// Stand-in for the host's IntegerUtils: only the members this module calls.
package com.onwbp.base.misc;

public class IntegerUtils
{

	public static int toPrimitive(Integer value)
	{
		return 0;
	}
}
