// Stand-in for the host's RecordPermissionsPaths: only the members this module calls.
package com.valbenia.permissions.record;

public interface RecordPermissionsPaths
{
}
