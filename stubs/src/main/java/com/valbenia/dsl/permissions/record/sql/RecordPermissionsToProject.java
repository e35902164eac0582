// Stand-in for the host's RecordPermissionsToProject: only the members this module calls.
package com.valbenia.dsl.permissions.record.sql;

public class RecordPermissionsToProject
{
}
