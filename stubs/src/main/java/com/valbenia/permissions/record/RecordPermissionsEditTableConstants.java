// Stand-in for the host's RecordPermissionsEditTableConstants: only the members this module calls.
package com.valbenia.permissions.record;

public interface RecordPermissionsEditTableConstants
{
}
