// Stand-in for the host's WorkflowDisplayPolicy: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowDisplayPolicy
{
	public String getProcessInstanceLabel(com.valbenia.workflow.impl.execution.WfiProcessInstance wfiProcessInstance)
	{
		return null;
	}

	public static com.valbenia.workflow.WorkflowDisplayPolicy getInstance(com.onwbp.base.text.DisplayPolicyImpl displayPolicyImpl)
	{
		return null;
	}

	public String getProcessInstancePriorityLabel(com.valbenia.workflow.impl.execution.WfiPriority wfiPriority)
	{
		return null;
	}

	public String getOfferedToLabel(com.valbenia.workflow.impl.execution.WorkItemImpl workItemImpl)
	{
		return null;
	}

	public String getProcessPublicationLabel(com.valbenia.workflow.impl.execution.WfiProcessPublication wfiProcessPublication, com.valbenia.workflow.impl.WorkflowRepository workflowRepository, boolean flag)
	{
		return null;
	}

	public String getProcessInstanceDescription(com.valbenia.workflow.impl.execution.WfiProcessInstance wfiProcessInstance)
	{
		return null;
	}

	public String getWorkItemLabel(com.valbenia.workflow.impl.execution.WfiWorkItem workItem)
	{
		return null;
	}

	public String getWorkItemDescription(com.valbenia.workflow.impl.execution.WfiWorkItem workItem)
	{
		return null;
	}
}
