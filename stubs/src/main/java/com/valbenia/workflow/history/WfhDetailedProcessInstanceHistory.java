// Stand-in for the host's WfhDetailedProcessInstanceHistory: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhDetailedProcessInstanceHistory extends WfhProcessInstanceHistory
{
	public boolean isError()
	{
		return false;
	}

	public boolean isTerminated()
	{
		return false;
	}

	public com.onwbp.base.text.bean.LabelDescription getDocumentation()
	{
		return null;
	}

	public com.valbenia.workflow.ProcessInstanceStep getCurrentStep()
	{
		return null;
	}

	public Object getHistoryId()
	{
		return null;
	}

	public com.valbenia.workflow.ProcessInstanceKey getProcessInstanceKey()
	{
		return null;
	}

	public static com.valbenia.workflow.history.WfhDetailedProcessInstanceHistory get(com.valbenia.workflow.impl.WorkflowRepository workflowRepository, com.valbenia.workflow.ProcessInstanceKey processInstanceKey, boolean flag, boolean flag2)
	{
		return null;
	}
}
