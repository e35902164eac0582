// Stand-in for the host's ServicePermissionRule: only the members this module calls.
package com.valbenia.userservice.permission;

public interface ServicePermissionRule<T>
{
	UserServicePermission getPermission(ServicePermissionRuleContext<T> aContext);
}
