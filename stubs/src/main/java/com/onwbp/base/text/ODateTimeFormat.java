// Stand-in for the host's ODateTimeFormat: only the members this module calls.
package com.onwbp.base.text;

import java.sql.Date;

public class ODateTimeFormat
{
	public String format(Date aDate, Object aObject)
	{
		return null;
	}
}
