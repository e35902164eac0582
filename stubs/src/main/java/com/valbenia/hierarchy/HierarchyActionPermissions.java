// Stand-in for the host's HierarchyActionPermissions: only the members this module calls.
package com.valbenia.hierarchy;

import com.valbenia.service.ActionPermission;

public class HierarchyActionPermissions
{
	public ActionPermission getPermissionToMoveMemberOnNewParent(MemberPath aMemberPath, MemberPath aNewParentPath)
	{
		return null;
	}

	public ActionPermission getPermissionToAttachMember(MemberPath aMemberPath, MemberPath aParentPath)
	{
		return null;
	}

	public com.valbenia.service.ActionPermission getPermissionToCreateMember(MemberPath aMemberPath)
	{
		return null;
	}

	public ActionPermission getPermissionToDetachMember(MemberPath aMemberPath)
	{
		return null;
	}

	public ActionPermission getPermissionToMoveMember(MemberPath aMemberPath)
	{
		return null;
	}

	public ActionPermission getPermissionToMoveUpMember(MemberPath aMemberPath)
	{
		return null;
	}

	public ActionPermission getPermissionToMoveDownMember(MemberPath aMemberPath)
	{
		return null;
	}

	public ActionPermission getPermissionToMoveBeforeMember(MemberPath aMemberPath)
	{
		return null;
	}

	public ActionPermission getPermissionToAttachMember(MemberPath aMemberPath)
	{
		return null;
	}
}
