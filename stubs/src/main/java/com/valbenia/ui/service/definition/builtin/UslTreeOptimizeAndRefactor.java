// Stand-in for the host's UslTreeOptimizeAndRefactor: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.valbenia.service.ServiceKey;

public class UslTreeOptimizeAndRefactor implements com.valbenia.ui.service.definition.UsdService
{
	public static final UslTreeOptimizeAndRefactor SINGLETON = new UslTreeOptimizeAndRefactor();

	public ServiceKey getServiceKey()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessageRef getLabel()
	{
		return null;
	}
}
