// Stand-in for the host's SPRAbstractTablePermissionsContext: only the members this module calls.
package com.valbenia.permissions;

public class SPRAbstractTablePermissionsContext
{
}
