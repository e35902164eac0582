// Stand-in for the host's ServicePermissionRuleContext: only the members this module calls.
package com.valbenia.userservice.permission;

import com.onwbp.adaptation.SessionImpl;

public class ServicePermissionRuleContext<T>
{
	public SessionImpl getSession()
	{
		return null;
	}

	public T getEntitySelection()
	{
		return null;
	}
}
