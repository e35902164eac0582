// Stand-in for the host's AcfRecordPermissions: only the members this module calls.
package com.valbenia.permissions.internal;

public class AcfRecordPermissions
{
}
