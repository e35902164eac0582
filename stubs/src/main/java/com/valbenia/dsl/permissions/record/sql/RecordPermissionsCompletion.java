// Stand-in for the host's RecordPermissionsCompletion: only the members this module calls.
package com.valbenia.dsl.permissions.record.sql;

public class RecordPermissionsCompletion
{
}
