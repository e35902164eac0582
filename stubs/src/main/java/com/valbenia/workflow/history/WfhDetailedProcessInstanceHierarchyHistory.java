// Stand-in for the host's WfhDetailedProcessInstanceHierarchyHistory: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhDetailedProcessInstanceHierarchyHistory extends com.valbenia.workflow.history.WfhDetailedProcessInstanceHistory
{
	public com.valbenia.workflow.history.WfhDetailedProcessInstanceHierarchyHistory getParent()
	{
		return null;
	}

	public com.onwbp.base.text.bean.LabelDescription getDocumentation()
	{
		return null;
	}

	public com.valbenia.workflow.ProcessInstanceKey getProcessInstanceKey()
	{
		return null;
	}

	public boolean hasComments()
	{
		return false;
	}

	public com.valbenia.workflow.ProcessInstanceStep getCurrentStep()
	{
		return null;
	}

	public java.util.List<com.valbenia.workflow.history.WfhProcessInstanceStep> getInternalSteps()
	{
		return null;
	}

	public static com.valbenia.workflow.history.WfhDetailedProcessInstanceHierarchyHistory get(com.valbenia.workflow.impl.WorkflowRepository workflowRepository, com.valbenia.workflow.ProcessInstanceKey processInstanceKey, boolean flag, boolean flag2)
	{
		return null;
	}
}
