// Stand-in for the host's ProcessLauncherResult: only the members this module calls.
package com.valbenia.workflow;

public class ProcessLauncherResult
{
	public com.valbenia.workflow.ProcessInstanceKey getProcessInstanceKey()
	{
		return null;
	}

	public com.valbenia.workflow.WorkItemKey getWorkItemKey()
	{
		return null;
	}
}
