// Stand-in for the host's RecordPermissionsOverrideReferenceHelper: only the members this module calls.
package com.valbenia.permissions.record;

public class RecordPermissionsOverrideReferenceHelper
{
}
