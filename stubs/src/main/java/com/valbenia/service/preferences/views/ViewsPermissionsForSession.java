// Stand-in for the host's ViewsPermissionsForSession: only the members this module calls.
package com.valbenia.service.preferences.views;

import com.valbenia.service.preferences.TableViewDefinition;

public class ViewsPermissionsForSession
{
	public Object getPermissionToCreateViews()
	{
		return null;
	}

	public Object getPermissionToManageRecommendedViews()
	{
		return null;
	}

	public ViewsPermissions.ViewPermissions forView(TableViewDefinition aTableViewDefinition)
	{
		return null;
	}
}
