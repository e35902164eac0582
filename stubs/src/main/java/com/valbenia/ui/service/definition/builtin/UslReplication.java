// Stand-in for the host's UslReplication: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.valbenia.service.ServiceKey;

public class UslReplication
{
	public static final UslReplication SINGLETON = new UslReplication();

	public ServiceKey getServiceKey()
	{
		return null;
	}
}
