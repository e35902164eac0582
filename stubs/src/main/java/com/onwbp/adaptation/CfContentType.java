// Stand-in for the host's CfContentType: only the members this module calls.
package com.onwbp.adaptation;

public class CfContentType
{
	public static final CfContentType HISTORY = new CfContentType();

	public static final CfContentType VALUES = new CfContentType();

	public static CfContentType parseFlag(String aString)
	{
		return null;
	}

	public boolean isValues()
	{
		return false;
	}

	public boolean isRights()
	{
		return false;
	}

	public boolean isHeader()
	{
		return false;
	}

	public static final CfContentType RIGHTS = new CfContentType();

	public static final CfContentType HEADER = new CfContentType();

	public boolean isHistory()
	{
		return false;
	}

	public String getFlag()
	{
		return null;
	}

	public String format()
	{
		return null;
	}
}
