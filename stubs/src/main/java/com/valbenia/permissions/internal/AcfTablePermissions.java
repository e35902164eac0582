// Stand-in for the host's AcfTablePermissions: only the members this module calls.
package com.valbenia.permissions.internal;

public class AcfTablePermissions
{
}
