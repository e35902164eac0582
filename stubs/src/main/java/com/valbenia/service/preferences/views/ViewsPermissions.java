// Stand-in for the host's ViewsPermissions: only the members this module calls.
package com.valbenia.service.preferences.views;

public class ViewsPermissions
{
	public static class ViewPermissions
	{
	}
}
