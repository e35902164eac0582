// Stand-in for the host's ServicePermissionRuleContext: only the members this module calls.
package com.valbenia.userservice.permission;

public class ServicePermissionRuleContext<T>
{
}
