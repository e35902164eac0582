// Stand-in for the host's WorkflowViewHelper: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowViewHelper
{
	public static com.valbenia.workflow.WorkflowMode getWorkflowMode(com.valbenia.workflow.WorkflowView workflowView)
	{
		return null;
	}

	public static WorkflowView getWorkflowView(WorkflowMode workflowMode)
	{
		return null;
	}
}
