// Stand-in for the host's RecordPermissionsOverrideRepository: only the members this module calls.
package com.valbenia.permissions.record;

public class RecordPermissionsOverrideRepository
{
	public void set(com.valbenia.permissions.record.RecordPermissionsOverrideReference recordPermissionsOverrideReference, com.valbenia.permissions.record.RecordPermissionsAccessRuleOverride recordPermissionsAccessRuleOverride)
	{
	}

	public com.valbenia.permissions.record.RecordPermissionsAccessRuleOverride createRecordPermissionsAccessRuleOverride(com.valbenia.schema.SchemaNode schemaNode, java.lang.String string, com.valbenia.permissions.record.RecordPermissionsOverrideReference recordPermissionsOverrideReference)
	{
		return null;
	}

	public com.valbenia.permissions.record.RecordPermissionsAccessRuleOverride get(com.valbenia.permissions.record.RecordPermissionsOverrideReference recordPermissionsOverrideReference)
	{
		return null;
	}

	public static final com.valbenia.permissions.record.RecordPermissionsOverrideRepository INSTANCE = new com.valbenia.permissions.record.RecordPermissionsOverrideRepository();
}
