// Stand-in for the host's RecordPermissionsAccessRule: only the members this module calls.
package com.valbenia.permissions;

public class RecordPermissionsAccessRule
{
	public java.lang.String getScript()
	{
		return null;
	}
}
