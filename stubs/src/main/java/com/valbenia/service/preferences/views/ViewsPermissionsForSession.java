// Stand-in for the host's ViewsPermissionsForSession: only the members this module calls.
package com.valbenia.service.preferences.views;

import com.valbenia.service.preferences.TableViewDefinition;

public class ViewsPermissionsForSession
{
	public com.valbenia.service.ActionPermission getPermissionToCreateViews()
	{
		return null;
	}

	public com.valbenia.service.ActionPermission getPermissionToManageRecommendedViews()
	{
		return null;
	}

	public ViewsPermissions.ViewPermissions forView(TableViewDefinition aTableViewDefinition)
	{
		return null;
	}

	public com.valbenia.service.ActionPermission getPermissionToShareAllViews()
	{
		return null;
	}

	public com.valbenia.service.ActionPermission getPermissionToShareOwnedViews()
	{
		return null;
	}

	public com.valbenia.service.ActionPermission getPermissionToShareSharedViews()
	{
		return null;
	}

	public com.valbenia.service.ActionPermission getPermissionToPublishViews()
	{
		return null;
	}
}
