// Stand-in for the host's WfServiceCommandHelper: only the members this module calls.
package com.valbenia.workflow.impl.ui;

import com.valbenia.service.ServiceKey;

public class WfServiceCommandHelper
{
	public static boolean isDeleteService(ServiceKey serviceKey)
	{
		return false;
	}
}
