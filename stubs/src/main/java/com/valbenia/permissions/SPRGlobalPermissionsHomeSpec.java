// Stand-in for the host's SPRGlobalPermissionsHomeSpec: only the members this module calls.
package com.valbenia.permissions;

public class SPRGlobalPermissionsHomeSpec
{
}
