// Stand-in for the host's RecordPermissionsOverrideRepository: only the members this module calls.
package com.valbenia.permissions.record;

public class RecordPermissionsOverrideRepository
{
	private final java.util.Map<com.valbenia.permissions.record.RecordPermissionsOverrideReference, com.valbenia.permissions.record.RecordPermissionsAccessRuleOverride> overrides = new java.util.HashMap<>();

	public void set(com.valbenia.permissions.record.RecordPermissionsOverrideReference recordPermissionsOverrideReference, com.valbenia.permissions.record.RecordPermissionsAccessRuleOverride recordPermissionsAccessRuleOverride)
	{
		this.overrides.put(recordPermissionsOverrideReference, recordPermissionsAccessRuleOverride);
	}

	public com.valbenia.permissions.record.RecordPermissionsAccessRuleOverride createRecordPermissionsAccessRuleOverride(com.valbenia.schema.SchemaNode schemaNode, java.lang.String string, com.valbenia.permissions.record.RecordPermissionsOverrideReference recordPermissionsOverrideReference)
	{
		return null;
	}

	public com.valbenia.permissions.record.RecordPermissionsAccessRuleOverride get(com.valbenia.permissions.record.RecordPermissionsOverrideReference recordPermissionsOverrideReference)
	{
		return this.overrides.get(recordPermissionsOverrideReference);
	}

	public static final com.valbenia.permissions.record.RecordPermissionsOverrideRepository INSTANCE = new com.valbenia.permissions.record.RecordPermissionsOverrideRepository();
}
