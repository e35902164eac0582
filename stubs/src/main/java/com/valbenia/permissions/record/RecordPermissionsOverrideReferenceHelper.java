// Stand-in for the host's RecordPermissionsOverrideReferenceHelper: only the members this module calls.
package com.valbenia.permissions.record;

public class RecordPermissionsOverrideReferenceHelper
{
	public static com.valbenia.permissions.record.RecordPermissionsOverrideReference toReference(java.lang.String string)
	{
		return null;
	}

	public static com.valbenia.permissions.record.RecordPermissionsOverrideReference toReference(java.lang.String string, java.lang.String string2, java.lang.String string3)
	{
		return null;
	}
}
