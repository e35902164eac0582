// Stand-in for the host's RecordPermissionsOverrideRepository: only the members this module calls.
package com.valbenia.permissions.record;

public class RecordPermissionsOverrideRepository
{
}
