// Stand-in for the host's SPRGlobalPermissionsHomeSpec: only the members this module calls.
package com.valbenia.permissions;

public class SPRGlobalPermissionsHomeSpec
{
	public static final com.valbenia.permissions.SPRGlobalPermissionsHomeSpec BRANCH = new com.valbenia.permissions.SPRGlobalPermissionsHomeSpec();
}
