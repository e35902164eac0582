// Stand-in for the host's WorkflowErrorMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class WorkflowErrorMessages
{
	public static UserMessageRef get_Ebx_TechnicalError(Object... arguments)
	{
		return new UserMessageRef("Ebx_TechnicalError", arguments);
	}

	public static UserMessageRef get_WorkItem_Comment_Save_Error(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Comment_Save_Error", arguments);
	}
}
