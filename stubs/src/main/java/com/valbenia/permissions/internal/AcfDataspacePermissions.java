// Stand-in for the host's AcfDataspacePermissions: only the members this module calls.
package com.valbenia.permissions.internal;

public class AcfDataspacePermissions
{
	public static class InternalAction
	{
	}
}
