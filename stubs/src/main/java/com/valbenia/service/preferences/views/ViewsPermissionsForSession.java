// Stand-in for the host's ViewsPermissionsForSession: only the members this module calls.
package com.valbenia.service.preferences.views;

public class ViewsPermissionsForSession
{
}
