// Stand-in for the host's AcfDataspacePermissions: only the members this module calls.
package com.valbenia.permissions.internal;

import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;

public class AcfDataspacePermissions
{
	public static class InternalAction
	{
		public static final InternalAction EDIT_INFORMATION = null;

		public static final InternalAction CHANGE_PERMISSIONS = null;

		public static final InternalAction CREATE_CHILD_VERSION = null;

		public static final InternalAction CLOSE = null;
	}

	public AccessPermission access()
	{
		return null;
	}

	public ActionPermission getInternalActionPermission(InternalAction aInternalAction)
	{
		return null;
	}
}
