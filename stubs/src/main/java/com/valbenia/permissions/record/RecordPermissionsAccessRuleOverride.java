// Stand-in for the host's RecordPermissionsAccessRuleOverride: only the members this module calls.
package com.valbenia.permissions.record;

public class RecordPermissionsAccessRuleOverride
{
}
