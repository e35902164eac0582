// Stand-in for the host's WfhProcessInstanceHistory: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhProcessInstanceHistory
{
	public java.util.List<com.valbenia.workflow.history.WfhProcessInstanceStep> getInternalSteps()
	{
		return null;
	}

	public static com.valbenia.workflow.history.WfhProcessInstanceHistory get(com.valbenia.workflow.impl.WorkflowRepository workflowRepository, com.valbenia.workflow.ProcessInstanceKey processInstanceKey, boolean flag, boolean flag2)
	{
		return null;
	}
}
