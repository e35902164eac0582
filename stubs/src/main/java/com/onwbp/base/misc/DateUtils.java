// Stand-in for the host's DateUtils: only the members this module calls.
package com.onwbp.base.misc;

import java.util.Date;

public class DateUtils
{
	public static Date getDateOrNull(long aLong)
	{
		return null;
	}
}
