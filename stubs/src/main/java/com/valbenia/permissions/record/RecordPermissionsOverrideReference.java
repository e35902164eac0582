// Stand-in for the host's RecordPermissionsOverrideReference: only the members this module calls.
package com.valbenia.permissions.record;

public class RecordPermissionsOverrideReference
{
}
