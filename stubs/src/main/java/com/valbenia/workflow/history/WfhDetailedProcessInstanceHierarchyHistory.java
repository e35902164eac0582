// Stand-in for the host's WfhDetailedProcessInstanceHierarchyHistory: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhDetailedProcessInstanceHierarchyHistory extends com.valbenia.workflow.history.WfhDetailedProcessInstanceHistory
{
	public com.valbenia.workflow.history.WfhDetailedProcessInstanceHierarchyHistory getParent()
	{
		return null;
	}

	public boolean hasComments()
	{
		return false;
	}

	public static com.valbenia.workflow.history.WfhDetailedProcessInstanceHierarchyHistory get(com.valbenia.workflow.impl.WorkflowRepository workflowRepository, com.valbenia.workflow.ProcessInstanceKey processInstanceKey, boolean flag, boolean flag2)
	{
		return null;
	}
}
