// Stand-in for the host's HomeKey: only the members this module calls.
package com.valbenia.instance;

public class HomeKey
{
	public String format()
	{
		return null;
	}

	public static HomeKey parse(String aString)
	{
		return null;
	}

	public static BranchKey forBranchName(String aString)
	{
		return null;
	}

	public boolean isVersion()
	{
		return false;
	}

	public java.lang.String getName()
	{
		return null;
	}

	public static VersionKey forVersionName(java.lang.String string)
	{
		return null;
	}

	public static final com.onwbp.base.schema.definition.Facet KEY_PATTERN = null;

	public boolean isBranch()
	{
		return false;
	}
}
