// Stand-in for the host's ServicePermissionRuleContextImpl: only the members this module calls.
package com.valbenia.userservice.permission.internal;

public class ServicePermissionRuleContextImpl<T> extends com.valbenia.userservice.permission.ServicePermissionRuleContext
{
	public Object getManagerContext()
	{
		return null;
	}
}
