// Stand-in for the host's WorkflowMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class WorkflowMessages
{
	public static UserMessageRef get_Workflow_Boolean_False(Object... arguments)
	{
		return new UserMessageRef("Workflow_Boolean_False", arguments);
	}

	public static UserMessageRef get_Workflow_Boolean_True(Object... arguments)
	{
		return new UserMessageRef("Workflow_Boolean_True", arguments);
	}

	public static UserMessageRef get_Workflow_Model_Duplicate(Object... arguments)
	{
		return new UserMessageRef("Workflow_Model_Duplicate", arguments);
	}

	public static UserMessageRef get_Workflow_StateTime_Label_Futur(Object... arguments)
	{
		return new UserMessageRef("Workflow_StateTime_Label_Futur", arguments);
	}

	public static UserMessageRef get_Workflow_StateTime_Label_Past(Object... arguments)
	{
		return new UserMessageRef("Workflow_StateTime_Label_Past", arguments);
	}

	public static UserMessageRef get_Workflow_StateTime_Label_Todo(Object... arguments)
	{
		return new UserMessageRef("Workflow_StateTime_Label_Todo", arguments);
	}

	public static UserMessageRef get_Workflow_WorkItem_Description_ProcessInstance(Object... arguments)
	{
		return new UserMessageRef("Workflow_WorkItem_Description_ProcessInstance", arguments);
	}

	public static UserMessageRef get_Workflow_WorkItem_Description_Publication(Object... arguments)
	{
		return new UserMessageRef("Workflow_WorkItem_Description_Publication", arguments);
	}
}
