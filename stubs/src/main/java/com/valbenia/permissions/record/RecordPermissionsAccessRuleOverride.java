// Stand-in for the host's RecordPermissionsAccessRuleOverride: only the members this module calls.
package com.valbenia.permissions.record;

public class RecordPermissionsAccessRuleOverride extends com.valbenia.permissions.RecordPermissionsAccessRule
{
	public java.lang.String getId()
	{
		return null;
	}
}
