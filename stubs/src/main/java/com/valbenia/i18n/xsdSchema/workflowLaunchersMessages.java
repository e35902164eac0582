// Stand-in for the host's workflowLaunchersMessages: only the members this module calls.
package com.valbenia.i18n.xsdSchema;

import com.onwbp.base.text.UserMessageRef;

public class workflowLaunchersMessages
{
	public static UserMessageRef get_WorkflowLauncher_Definition_Publication_NotFound(Object... arguments)
	{
		return new UserMessageRef("WorkflowLauncher_Definition_Publication_NotFound", arguments);
	}
}
