// Stand-in for the host's MmdModel: only the members this module calls.
package com.valbenia.mmd;

public class MmdModel
{
	public java.util.List getTables(com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public java.lang.String getXs_path()
	{
		return null;
	}
}
