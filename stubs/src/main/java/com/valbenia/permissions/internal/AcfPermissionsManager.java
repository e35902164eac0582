// Stand-in for the host's AcfPermissionsManager: only the members this module calls.
package com.valbenia.permissions.internal;

public class AcfPermissionsManager
{
}
